package camera.core;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import androidx.camera.core.impl.utils.futures.Futures;

/**
 * The camera runtime: the executor it initialises on, and the futures of its initialisation and
 * of the shutdown before it.
 */
public final class CameraRuntime {

    public final Executor executor;
    public ListenableFuture<Void> shutdownFuture = Futures.immediateFuture(null);
    public ListenableFuture<Void> initializeFuture = Futures.immediateFuture(null);

    public CameraRuntime(Executor executor) {
        this.executor = executor;
    }
}
