package app.dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Processes a preview's frames on its own thread: whether its renderer is set up, and the
 * executor of that thread.
 */
public final class i_2 {

    public final Executor executor;
    public volatile boolean initialized;

    public i_2(Executor executor) {
        this.executor = executor;
    }

    /**
     * Runs the task on the processor's thread; onRejected runs instead once the thread takes no
     * more tasks.
     */
    public void b(Runnable task, Runnable onRejected) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            onRejected.run();
        }
    }
}
