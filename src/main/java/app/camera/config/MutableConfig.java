package app.camera.config;

/**
 * A CameraX configuration that takes new option values.
 */
public interface MutableConfig {
}
