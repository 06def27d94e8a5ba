/*
 * Static pass-throughs for building an output configuration and for firing the capture-queue-empty
 * callback.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

import mlkit.vision.util.PlatformApi;

public abstract class CameraCompatHelper {
    /**
     * Delegates to PlatformApi.createOutputConfiguration with the given size and target class.
     */
    public static <T> OutputConfiguration createOutputConfiguration(Size dimensions, Class<T> targetType) {
        return PlatformApi.createOutputConfiguration(dimensions, targetType);
    }

    /**
     * Calls the callback's onCaptureQueueEmpty for the session directly, on the calling thread.
     */
    public static void dispatchCaptureQueueEmpty(CameraCaptureSession.StateCallback callback, CameraCaptureSession session) {
        callback.onCaptureQueueEmpty(session);
    }
}
