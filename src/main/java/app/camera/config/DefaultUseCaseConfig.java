package app.camera.config;

/**
 * A use case's options, fixed when built.
 */
public final class DefaultUseCaseConfig implements UseCaseConfig {
    public final OptionsSnapshot options;

    public DefaultUseCaseConfig(OptionsSnapshot options) {
        this.options = options;
    }
}
