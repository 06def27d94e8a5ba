/*
 * Relays a font load's result to a ResultCallback, where r_2.a reports failures through b, and
 * each path then shuts down the ThreadPoolExecutor it was given.
 */
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import common.ResultCallback;

/**
 * Passes the outcome of the font loading on and ends the loading executor.
 */
public final class m_2 {

    public final ResultCallback a;
    public final ThreadPoolExecutor b;

    public m_2(ResultCallback callback, ThreadPoolExecutor executor) {
        this.a = callback;
        this.b = executor;
    }

    public void a(Object metadata) {
        try {
            a.onLoaded(metadata);
        } finally {
            b.shutdown();
        }
    }

    public void b(Throwable throwable) {
        try {
            a.onLoadFailed(throwable);
        } finally {
            b.shutdown();
        }
    }
}
