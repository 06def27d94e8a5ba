package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * Loads the emoji font from a font provider, on the executor set for it.
 */
public final class r_2 {

    public final String authority;
    public final Object d = new Object();
    public Executor f;

    public r_2(String authority) {
        this.authority = authority;
    }

    /**
     * Starts loading; the callback is told of the outcome.
     */
    public void a(m_2 callback) {
        Executor executor;
        synchronized (d) {
            executor = f;
        }
        Runnable load = () -> callback.b(new IllegalStateException("Font provider " + authority + " returned no font"));
        if (executor != null) {
            executor.execute(load);
        } else {
            load.run();
        }
    }
}
