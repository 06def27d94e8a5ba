package app.camera.usecase;

/**
 * The use case a Camera2 configuration targets: its class names the configuration's target.
 */
public final class CameraUseCase {

    private CameraUseCase() {
    }
}
