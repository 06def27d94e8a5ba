package camera.session;

import android.hardware.camera2.CameraCaptureSession;

/**
 * A camera capture session with the state callback it reports to.
 */
public final class CameraSessionHolder {

    public final CameraCaptureSession.StateCallback stateCallback;

    public CameraSessionHolder(CameraCaptureSession.StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }
}
