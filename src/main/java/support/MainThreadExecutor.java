/*
 * Posts each task to a handler on the main looper, so it runs later on the main thread.
 */
package support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs its tasks on the main thread.
 */
public final class MainThreadExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        // False means the main looper is quitting and the task would be lost.
        if (!handler.post(command)) {
            throw new IllegalStateException(handler + " is shutting down");
        }
    }
}
