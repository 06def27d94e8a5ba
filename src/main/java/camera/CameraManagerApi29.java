/*
 * From API 29, replaces both API 28 overrides with direct platform calls. There is no
 * shutter-sound check, so any RuntimeException passes through, and CameraAccessException is still
 * turned into f_2.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import camera.e0_2;
import camera.f_2;

public class CameraManagerApi29 extends CameraManagerApi28 {
    public CameraManagerApi29(Context context, e0_2 opts) {
        super(context, opts);
    }

    @Override
    public final CameraCharacteristics K(String camId) throws f_2 {
        try {
            return ((CameraManager) this.b).getCameraCharacteristics(camId);
        } catch (CameraAccessException err) {
            throw f_2.a(err);
        }
    }

    @Override
    public final void S(String camId, a0.h_2 goals, CameraDevice.StateCallback callback) throws f_2 {
        try {
            ((CameraManager) this.b).openCamera(camId, goals, callback);
        } catch (CameraAccessException err) {
            throw new f_2(err);
        }
    }
}
