/*
 * Kotlin property delegate that keeps its value only through a WeakReference, so reading the
 * property yields null once the object has been collected. setValue swaps in a new reference. The
 * no-argument constructor leaves ref null, which getValue also treats as null.
 */
package app.json;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.lang.ref.WeakReference;

import kotlin.reflect.KProperty;

public final class WeakRefDelegate<T> {
    public WeakReference<T> ref;

    public WeakRefDelegate(T obj) {
        this.ref = new WeakReference<>(obj);
    }

    public final T getValue(Object thisRef, KProperty property) {
        s0_2.n(thisRef, "thisRef");
        s0_2.n(property, "property");
        WeakReference<T> weakReference = this.ref;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final void setValue(Object thisRef, KProperty property, T value) {
        s0_2.n(thisRef, "thisRef");
        s0_2.n(property, "property");
        this.ref = new WeakReference<>(value);
    }

    public WeakRefDelegate() {
    }
}
