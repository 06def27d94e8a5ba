package app.camera;

import android.hardware.camera2.CaptureRequest;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import app.camera.config.Option;
import app.camera.config.OptionsSnapshot;

/**
 * A built Camera2 configuration: its options, and the option each capture request key is stored
 * under (CameraX's Camera2ImplConfig).
 */
public final class Camera2Config {
    public final OptionsSnapshot options;

    public Camera2Config(OptionsSnapshot options) {
        this.options = options;
    }

    public static Option optionFor(CaptureRequest.Key key) {
        return new Option(Camera2ImplConfig.createCaptureRequestOption(key));
    }
}
