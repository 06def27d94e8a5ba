package internal;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/**
 * An image processor with the executor it runs on, and the callback of the camera provider's
 * initialisation (kind 10): it completes the provider's completer with the outcome.
 */
public final class MultiCallback implements FutureCallback<Object> {

    public final int kind;
    public final Object target;
    public final Object completer;
    public final Object executor;

    public MultiCallback(Object target, Executor executor) {
        this(0, target, null, executor);
    }

    public MultiCallback(int kind, Object target, Object completer, Object executor) {
        this.kind = kind;
        this.target = target;
        this.completer = completer;
        this.executor = executor;
    }

    @Override
    public void onSuccess(Object result) {
        ((CallbackToFutureAdapter.Completer) completer).set(null);
    }

    @Override
    public void onFailure(Throwable throwable) {
        ((CallbackToFutureAdapter.Completer) completer).setException(throwable);
    }
}
