package app.core2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import camera.impl.CaptureListener;

/**
 * A capture listener made of other listeners, each with the executor it runs on; a still capture
 * adds one that completes the capture's completer.
 */
public final class CaptureCallbackSet extends CaptureListener {

    public final Set<CaptureListener> callbacks = new HashSet<>();
    public final Map<CaptureListener, Object> executors = new HashMap<>();
    public final CapturePipeline pipeline;
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureCallbackSet() {
        this(null, null);
    }

    public CaptureCallbackSet(CapturePipeline pipeline, CallbackToFutureAdapter.Completer completer) {
        this.pipeline = pipeline;
        this.completer = completer;
    }
}
