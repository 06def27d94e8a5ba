/*
 * Waits on the camera runtime's initialisation future when run, then settles the completer: with
 * null after logging the elapsed milliseconds, or with the caught exception on failure.
 */
package camera.session;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

import camera.core.CameraRuntime;

/**
 * Initialises the camera runtime on its executor (kind 1) and completes the completer once done;
 * the time since the start is logged.
 */
public final class CameraInitTask implements Runnable {

    public final CameraRuntime runtime;
    public final Context context;
    public final Executor executor;
    public final CallbackToFutureAdapter.Completer completer;
    /**
     * Read against SystemClock.elapsedRealtime in run, so it must come from that clock; a start at
     * 1000 and an end at 1250 logs 250 ms.
     */
    public final long startTime;
    public final int kind;

    public CameraInitTask(CameraRuntime runtime, Context context, Executor executor, CallbackToFutureAdapter.Completer completer, long startTime, int kind) {
        this.runtime = runtime;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startTime = startTime;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Blocks the running thread until initialisation ends; a failed or interrupted wait
            // throws and is passed to setException.
            runtime.initializeFuture.get();
            Log.d("CameraX", "CameraX initialized in " + (SystemClock.elapsedRealtime() - startTime) + " ms");
            completer.set(null);
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}
