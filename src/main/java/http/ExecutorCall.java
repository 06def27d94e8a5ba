/*
 * Wraps a Retrofit call so that the callbacks given to enqueue are handed through
 * ForwardingCallback to the given executor. Every other method, including the blocking execute,
 * goes straight to the delegate, so executed and cancelled state are the delegate's own.
 */
package http;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call whose callbacks run on the given executor.
 */
public final class ExecutorCall<T> implements Call<T> {

    public final Executor callbackExecutor;
    public final Call<T> delegate;

    public ExecutorCall(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        // The delegate still sends the request; only the thread that runs the callback changes.
        delegate.enqueue(new ForwardingCallback<>(this, callback));
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // The clone gets a clone of the delegate but the same executor, so a retried call delivers
        // its callbacks on the same executor.
        return new ExecutorCall<>(callbackExecutor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
