package collection;

import androidx.collection.LongSparseArray;

/**
 * LongSparseArray with the value-first put and get the list mappers call.
 */
public class LongKeyMap extends LongSparseArray<Object> {

    public LongKeyMap() {
        super(10);
    }

    public LongKeyMap(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Sets the value of the key.
     */
    public void put(Object value, long key) {
        put(key, value);
    }

    /**
     * @return the value of the key, or the given one when the key has none
     */
    public Object get(Object valueIfKeyNotFound, long key) {
        return get(key, valueIfKeyNotFound);
    }
}
