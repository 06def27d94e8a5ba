package calls;

import java.util.concurrent.Executor;

/**
 * Retrofit's default adapter for Call return types, which runs callbacks on the executor.
 */
public final class CallbackAdapterFactory extends AdapterFactory {

    public final Executor callbackExecutor;

    public CallbackAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}
