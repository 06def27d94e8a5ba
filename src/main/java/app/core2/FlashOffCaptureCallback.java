/*
 * Callback that, once a capture completes with a mode other than 0, takes the configuration in the
 * owner's g.f, logs the FLASH_MODE_OFF step and passes one request built from it to the owner's g
 * method as a single-element list.
 */
package app.core2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Collections;

public final class FlashOffCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final int mode;
    public final b1_2 owner;

    public FlashOffCaptureCallback(b1_2 session, int mode) {
        this.mode = mode;
        this.owner = session;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        switch (mode) {
            case 0:
                // Mode 0 ignores every completed capture.
                return;
            default:
                // The null check on owner.g and the read of its f both happen under owner.a, so
                // they see the same g; a null g sends nothing.
                synchronized (this.owner.a) {
                    if (this.owner.g != null) {
                        y.a0_2 config = this.owner.g.f;
                        m4.j2_2.a("CaptureSession", "Submit FLASH_MODE_OFF request");
                        b1_2 session1 = this.owner;
                        // getClass() here only forces a null check: a null q_3 throws
                        // NullPointerException before anything is passed on.
                        session1.q_3.getClass();
                        session1.g(Collections.singletonList(u.d_2.a(config)));
                    }
                }
        }
    }
}
