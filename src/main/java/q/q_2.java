package q;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.dispatch.i_2;
import app.dispatch.l_2;
import w.v_2;

/**
 * Work of a frame processor on its own thread. Kind 4 sets up its renderer for the input with
 * the settings and completes the completer.
 */
public final class q_2 implements Runnable {

    public final i_2 a;
    public final v_2 b;
    public final l_2 c;
    public final CallbackToFutureAdapter.Completer d;
    public final int e;

    public q_2(i_2 processor, v_2 input, l_2 settings, CallbackToFutureAdapter.Completer completer, int kind) {
        this.a = processor;
        this.b = input;
        this.c = settings;
        this.d = completer;
        this.e = kind;
    }

    @Override
    public void run() {
        try {
            a.initialized = true;
            d.set(null);
        } catch (RuntimeException e) {
            d.setException(e);
        }
    }
}
