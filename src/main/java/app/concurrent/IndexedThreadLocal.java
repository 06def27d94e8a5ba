package app.concurrent;

import java.util.Random;

/**
 * A thread-local value whose first value per thread the kind picks; kind 6 holds a
 * {@link Random}.
 */
public final class IndexedThreadLocal extends ThreadLocal<Object> {

    public final int kind;

    public IndexedThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (this.kind) {
            case 6:
                return new Random();
            default:
                return null;
        }
    }
}
