package app.camera;

import android.hardware.camera2.CaptureRequest;

import app.camera.config.DefaultUseCaseConfig;
import app.camera.config.MutableConfig;
import app.camera.config.MutableOptions;
import app.camera.config.Option;
import app.camera.config.OptionsSnapshot;
import app.camera.config.UseCaseConfig;
import app.camera.config.UseCaseConfigBuilder;
import app.camera.target.TargetOptions;
import app.camera.usecase.CameraUseCase;
import app.camera.usecase.ExtendableBuilder;

import java.util.UUID;

public final class Camera2ConfigBuilder implements ExtendableBuilder, UseCaseConfigBuilder {

  /** 1 when the default target options are set up, any other value leaves the options bare. */
  public int type;
  public final MutableOptions config;

  public Camera2ConfigBuilder(int type) {
    this(type, MutableOptions.create());
  }

  public Camera2ConfigBuilder(MutableOptions configStub) {
    // Wrapping existing options always takes the type 1 path, so the target class and config ID
    // are checked and filled in.
    this(1, configStub);
  }

    private Camera2ConfigBuilder(int type, MutableOptions configStub) {
        this.type = type;
        this.config = configStub;
        // Any type other than 1 keeps the given options as passed, with no target class or config
        // ID added.
        if (type != 1) {
            return;
        }

        // Ensure target class is compatible
        Class<?> oldTargetClass;
        try {
            oldTargetClass = (Class<?>) configStub.retrieve(TargetOptions.TARGET_CLASS);
        } catch (IllegalArgumentException e) {
            // Expected ID was not found so no target is set.
            oldTargetClass = null;
        }
        // A preset target class must be CameraUseCase itself; a subclass or any other class is
        // rejected before anything is written to the options.
        if (oldTargetClass != null && !oldTargetClass.equals(CameraUseCase.class)) {
            throw new IllegalArgumentException(
                    "Invalid target class configuration for "
                            + Camera2ConfigBuilder.this
                            + ": "
                            + oldTargetClass);
        }

        // Ensure default target and info is set
        config.insert(TargetOptions.TARGET_CLASS, CameraUseCase.class);

        // Ensure default config ID is set
        Object oldConfigId;
        try {
            oldConfigId = config.retrieve(TargetOptions.CONFIG_ID);
        } catch (IllegalArgumentException e) {
            oldConfigId = null;
        }
        // An existing config ID, including one set by the caller, is kept. A new one reads
        // "app.camera.usecase.CameraUseCase-" followed by a random UUID, so separate builders get
        // distinct IDs.
        if (oldConfigId == null) {
            String configId = CameraUseCase.class.getCanonicalName()
                    + "-"
                    + UUID.randomUUID().toString();
            config.insert(TargetOptions.CONFIG_ID, configId);
        }
    }

  /**
   * Builds an immutable {@link Camera2Config} from the current state.
   *
   * @return A {@link Camera2Config} populated with the current state.
   */
  public Camera2Config build() {
    return new Camera2Config(OptionsSnapshot.from(config));
  }

  @Override
  public MutableConfig getConfig() {
    return config;
  }

  /** Stores a capture request value under the option derived from its key. */
  public void setOption(CaptureRequest.Key key, Object value) {
    Option option = Camera2Config.optionFor(key);
    config.insert(option, value);
  }

  @Override
  public UseCaseConfig getCaptureRequestOptions() {
    return new DefaultUseCaseConfig(OptionsSnapshot.from(config));
  }
}
