package camera.view;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

/**
 * Completes the completer with the result of a provided surface (kind 1) once the camera no longer
 * uses it.
 */
public final class ResultConsumer implements Consumer<SurfaceRequest.Result> {

    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public ResultConsumer(CallbackToFutureAdapter.Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        completer.set(result);
    }
}
