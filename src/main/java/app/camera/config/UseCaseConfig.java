package app.camera.config;

/**
 * The options of a camera use case.
 */
public interface UseCaseConfig {
}
