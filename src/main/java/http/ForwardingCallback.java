package http;

import app.core2.DispatchTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the outcome of a call's delegate on to the call's callback, on the call's callback
 * executor.
 */
public final class ForwardingCallback<T> implements Callback<T> {

    public final ExecutorCall<T> call;
    public final Callback<T> callback;

    public ForwardingCallback(ExecutorCall<T> call, Callback<T> callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> delegate, Response<T> response) {
        call.callbackExecutor.execute(new DispatchTask(16, this, callback, response));
    }

    @Override
    public void onFailure(Call<T> delegate, Throwable throwable) {
        call.callbackExecutor.execute(new DispatchTask(17, this, callback, throwable));
    }
}
