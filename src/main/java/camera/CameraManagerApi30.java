/*
 * Adds, from API 30, the sets of camera IDs that can stream at the same time, read straight from
 * the platform manager.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.Set;

import camera.e0_2;
import camera.f_2;

public final class CameraManagerApi30 extends CameraManagerApi29 {
    public CameraManagerApi30(Context context, e0_2 opts) {
        super(context, opts);
    }

    @Override
    public final Set L() throws f_2 {
        try {
            return ((CameraManager) this.b).getConcurrentCameraIds();
        } catch (CameraAccessException err) {
            throw f_2.a(err);
        }
    }
}
