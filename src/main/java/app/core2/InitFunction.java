package app.core2;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

import camera.core.CameraRuntime;

/**
 * Continues the camera provider's start once the shutdown before it is done (kind 2): the future
 * of the camera runtime's initialisation.
 */
public final class InitFunction implements AsyncFunction<Object, Void> {

    public final CameraRuntime runtime;
    public final int kind;

    public InitFunction(CameraRuntime runtime, int kind) {
        this.runtime = runtime;
        this.kind = kind;
    }

    @Override
    public ListenableFuture<Void> apply(Object input) {
        return runtime.initializeFuture;
    }
}
