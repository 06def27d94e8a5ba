package j0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import y.r_2;

/**
 * Waits for the next capture result of a camera: the completer gets it, and the callback
 * removes itself from the camera.
 */
public final class d_2 {

    public final CallbackToFutureAdapter.Completer a;
    public final r_2 b;

    public d_2(CallbackToFutureAdapter.Completer completer, r_2 cameraInfo) {
        this.a = completer;
        this.b = cameraInfo;
    }

    /**
     * Takes a capture result.
     */
    public void c(Object captureResult) {
        b.m(this);
        a.set(captureResult);
    }
}
