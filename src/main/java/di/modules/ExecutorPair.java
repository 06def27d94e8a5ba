/*
 * Holds two executors. ioExecutor becomes the API client's callback executor, and callbackExecutor
 * goes to CouponViewModel.
 */
package di.modules;

import java.util.concurrent.ExecutorService;

public final class ExecutorPair {

    public final ExecutorService ioExecutor;

    public final ExecutorService callbackExecutor;

    public ExecutorPair(ExecutorService e, ExecutorService e2) {
        this.ioExecutor = e;
        this.callbackExecutor = e2;
    }
}
