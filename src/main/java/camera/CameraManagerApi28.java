/*
 * Camera manager layer used from API 28, reaching the platform CameraManager through the field b.
 * It turns one platform failure into the checked f_2: a bare RuntimeException whose top stack
 * frame is _enableShutterSound, seen on SDK 28. S also uses f_2 to wrap CameraAccessException,
 * while other runtime failures pass through unchanged. It also opens cameras and registers and
 * unregisters availability callbacks.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import app.core2.s_2;

import camera.e0_2;
import camera.f_2;

import camera.a_2;

public class CameraManagerApi28 extends a_2 {
    public CameraManagerApi28(Context context, e0_2 defaultOpts) {
        super(context, defaultOpts);
    }

    // Recognizes the plain RuntimeException thrown on API 28 while enabling the shutter sound
    public static boolean isShutterSoundException(RuntimeException err) {
        // The class must match exactly, so an IllegalStateException or any other subclass never
        // qualifies, and neither does any SDK other than 28.
        if (Build.VERSION.SDK_INT != 28 || !err.getClass().equals(RuntimeException.class)) {
            return false;
        }
        StackTraceElement[] stack = err.getStackTrace();
        if (stack == null || stack.length < 0) {
            return false;
        }
        // Only the name of the top frame's method is compared.
        return "_enableShutterSound".equals(stack[0].getMethodName());
    }

    @Override
    public CameraCharacteristics K(String camId) throws f_2 {
        try {
            return super.K(camId);
        } catch (RuntimeException err) {
            if (isShutterSoundException(err)) {
                throw new f_2(err);
            }
            throw err;
        }
    }

    @Override
    public void S(String camId, a0.h_2 goals, CameraDevice.StateCallback callback) throws f_2 {
        try {
            ((CameraManager) this.b).openCamera(camId, goals, callback);
        } catch (CameraAccessException cam_err) {
            throw new f_2(cam_err);
        } catch (IllegalArgumentException | SecurityException param_err) {
            throw param_err;
        } catch (RuntimeException runt_err) {
            if (isShutterSoundException(runt_err)) {
                throw new f_2(runt_err);
            }
            throw runt_err;
        }
    }

    @Override
    public final void T(a0.h_2 handler, s_2 obj) {
        ((CameraManager) this.b).registerAvailabilityCallback(handler, obj);
    }

    @Override
    public final void X(s_2 obj) {
        ((CameraManager) this.b).unregisterAvailabilityCallback(obj);
    }
}
