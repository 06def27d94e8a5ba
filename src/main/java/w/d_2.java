package w;

import java.util.concurrent.Executor;

import camera.core.CameraExecutors;

/**
 * The executors and checks of the camera.
 */
public final class d_2 {

    private d_2() {
    }

    /**
     * @return the executor that runs on the main thread
     */
    public static Executor r() {
        return CameraExecutors.mainThreadExecutor();
    }

    /**
     * @return the executor that runs a task at once on the calling thread
     */
    public static Executor k() {
        return Runnable::run;
    }

    /**
     * Throws IllegalArgumentException with the message unless the condition holds.
     */
    public static void b(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
