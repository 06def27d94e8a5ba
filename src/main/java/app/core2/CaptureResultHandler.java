/*
 * Listens for capture results and fires a pending completion callback once a result's originating
 * request matches. Kind 0 checks the request's flash mode against a FlashCaptureHandler, and any
 * other kind checks the request tag against a Camera2ControlSession completer. In both branches
 * the callback field is cleared when it fires, so a matched callback runs once, and
 * onCaptureResult returns false whatever it finds.
 */
package app.core2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import camera.impl.RequestTagInfo;
import camera.interop.Camera2ControlSession;
import util.future.FutureCompleter;

/**
 * Completes a pending request once a matching capture result arrives; {@code kind} selects the check.
 */
public final class CaptureResultHandler implements CaptureResultListener {
    public final int kind;
    public final Object target;

    public CaptureResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        switch (this.kind) {
            case 0: {
                FlashCaptureHandler flashCaptureHandler = (FlashCaptureHandler) this.target;
                if (flashCaptureHandler.callback != null) {
                    Integer flashMode = totalCaptureResult.getRequest().get(CaptureRequest.FLASH_MODE);
                    // Mode 2 is FLASH_MODE_TORCH, and a missing mode counts as no torch. So with
                    // expectFlash false, a request with mode 0 or no mode completes the callback.
                    if ((flashMode != null && flashMode.intValue() == 2) == flashCaptureHandler.expectFlash) {
                        flashCaptureHandler.callback.onComplete(null);
                        flashCaptureHandler.callback = null;
                    }
                }
                return false;
            }
            default: {
                Camera2ControlSession camera2ControlSession = (Camera2ControlSession) this.target;
                Object tag;
                Integer tagValue;
                FutureCompleter completer;
                // The completer is taken and cleared before onComplete runs. A tag of another
                // type, a missing entry or another completer's hash leaves it pending.
                if (camera2ControlSession.completer != null
                        && (tag = totalCaptureResult.getRequest().getTag()) instanceof RequestTagInfo
                        && (tagValue = (Integer) ((RequestTagInfo) tag).tagMap.get("Camera2CameraControl")) != null
                        && tagValue.equals(camera2ControlSession.completer.hashCode())) {
                    completer = camera2ControlSession.completer;
                    camera2ControlSession.completer = null;
                } else {
                    completer = null;
                }
                if (completer != null) {
                    completer.onComplete(null);
                }
                return false;
            }
        }
    }
}
