package camera.core;

import support.MainThreadExecutor;

/**
 * The executors of the camera.
 */
public final class CameraExecutors {

    private static MainThreadExecutor mainThreadExecutor;

    private CameraExecutors() {
    }

    /**
     * @return the executor that runs on the main thread
     */
    public static synchronized MainThreadExecutor mainThreadExecutor() {
        if (mainThreadExecutor == null) {
            mainThreadExecutor = new MainThreadExecutor();
        }
        return mainThreadExecutor;
    }
}
