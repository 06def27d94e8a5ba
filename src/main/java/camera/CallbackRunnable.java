/*
 * Defers one callback call until run executes. The type picks the receiver and the method, and the
 * stored int and object become that call's arguments, so the call happens on whichever thread runs
 * this.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.io.Serializable;

import camera.k_2;
import camera.t_2;

public final class CallbackRunnable implements Runnable {
    public final int arg;
    public final Object payload;
    public final Object target;
    public final int type;

    public CallbackRunnable(Object target, int arg, Serializable payload, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    /**
     * Fills the same four fields as the other constructor, but takes an AutoCloseable payload;
     * that fits the session and the camera device that types 0 and 1 cast it to.
     */
    public CallbackRunnable(Object cameraDevice, AutoCloseable error, int state, int kind) {
        this.type = kind;
        this.target = cameraDevice;
        this.payload = error;
        this.arg = state;
    }

    public final void run() {
        Object payload = this.payload;
        int arg = this.arg;
        Object target = this.target;
        // The type selects which callback receives the forwarded call
        switch (this.type) {
            case 0:
                k_2 captureWrapper = (k_2) target;
                captureWrapper.a.onCaptureSequenceAborted((CameraCaptureSession) payload, arg);
                return;
            case 1:
                t_2 stateWrapper = (t_2) target;
                stateWrapper.a.onError((CameraDevice) payload, arg);
                return;
            case 2:
                ((k2.a_2) target).b.p(arg, payload);
                return;
            // Every type other than 0, 1 and 2, negatives included, lands here, so target must
            // then be a k2.c_2.
            default:
                ((k2.c_2) target).p(arg, payload);
                return;
        }
    }
}
