package camera;

import android.hardware.camera2.CameraAccessException;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

/**
 * CameraX's CameraAccessExceptionCompat: a camera access failure with its reason (the platform's
 * for a CameraAccessException, else "unavailable, do not disturb"; characteristics creation for a
 * failure with a message).
 */
public final class f_2 extends CameraAccessExceptionCompat {

    public f_2(Throwable cause) {
        super(cause instanceof CameraAccessException ? ((CameraAccessException) cause).getReason()
                : CAMERA_UNAVAILABLE_DO_NOT_DISTURB, cause);
    }

    public f_2(String message, Throwable cause) {
        super(CAMERA_CHARACTERISTICS_CREATION_ERROR, message, cause);
    }

    public static f_2 a(CameraAccessException cause) {
        return new f_2(cause);
    }
}
