package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import java.util.Collections;
import java.util.Set;

import a0.h_2;
import app.core2.s_2;

/**
 * The camera manager before API 28, as CameraX's CameraManagerCompatBaseImpl: the platform manager
 * (b) and the handler its callbacks run on (c). Subclasses call the newer platform methods.
 */
public class a_2 {
    public final Object b;
    public final e0_2 c;

    public a_2(Context context, e0_2 params) {
        this.b = context.getSystemService(Context.CAMERA_SERVICE);
        this.c = params;
    }

    /**
     * @return the characteristics of the camera
     */
    public CameraCharacteristics K(String cameraId) throws f_2 {
        try {
            return ((CameraManager) b).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException err) {
            throw f_2.a(err);
        }
    }

    /**
     * @return the sets of cameras that can stream at the same time; none before API 30
     */
    public Set L() throws f_2 {
        return Collections.emptySet();
    }

    /**
     * Opens the camera; its callbacks run on the handler.
     */
    public void S(String cameraId, h_2 executor, CameraDevice.StateCallback callback) throws f_2 {
        try {
            ((CameraManager) b).openCamera(cameraId, callback, c.handler);
        } catch (CameraAccessException err) {
            throw f_2.a(err);
        }
    }

    /**
     * Starts telling the callback of cameras becoming available; stop with X.
     */
    public void T(h_2 executor, s_2 callback) {
        ((CameraManager) b).registerAvailabilityCallback(callback, c.handler);
    }

    public void X(s_2 callback) {
        ((CameraManager) b).unregisterAvailabilityCallback(callback);
    }
}
