/*
 * current reads the value held in implStorage, passes it to s0_2.l with the label
 * "implStorage.get()", and casts it to Random.
 */
package app.random;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.util.Random;

import app.concurrent.IndexedThreadLocal;

public final class ThreadLocalRandomness extends WrappedRandomness {
    public final IndexedThreadLocal implStorage = new IndexedThreadLocal(6);

    @Override
    public Random current() {
        Object value = this.implStorage.get();
        s0_2.l(value, "implStorage.get()");
        return (Random)value;
    }
}
