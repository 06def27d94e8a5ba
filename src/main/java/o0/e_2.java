package o0;

import androidx.collection.LongSparseArray;

/**
 * LongSparseArray under the short names the query tasks call.
 */
public class e_2 extends LongSparseArray<Object> {

    public e_2() {
        super(10);
    }

    /**
     * @return whether the key has a value
     */
    public boolean d(long key) {
        return containsKey(key);
    }

    /**
     * @return the value of the key, or the given one when the key has none
     */
    public Object f(Object valueIfKeyNotFound, long key) {
        return get(key, valueIfKeyNotFound);
    }

    /**
     * Sets the value of the key.
     */
    public void h(Object value, long key) {
        put(key, value);
    }
}
