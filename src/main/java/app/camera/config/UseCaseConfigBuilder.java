package app.camera.config;

/**
 * Builds the capture request options of a use case.
 */
public interface UseCaseConfigBuilder {

    UseCaseConfig getCaptureRequestOptions();
}
