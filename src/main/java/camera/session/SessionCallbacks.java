package camera.session;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/**
 * Forwards the events of a camera capture session to its state callback.
 */
public final class SessionCallbacks {

    private SessionCallbacks() {
    }

    public static void onSurfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session, Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
