package app.compat2;

import java.util.Map;
import telemetry.proto.DimensionUtils;

/**
 * Entry holding its key and a cached slot index into an ArrayMap2. The index is rechecked before
 * use because map changes can move or remove the key.
 */
public final class MapEntry extends MapEntryBase {

    public final ArrayMap2 map;
    public final Object key;
    public int index;

    public MapEntry(ArrayMap2 map, int index) {
        this.map = map;
        this.key = map.keys[index];
        this.index = index;
    }

    public final void refreshIndex() {
        ArrayMap2 m = this.map;
        int keyIndex;
        // The index is stale when it is -1, past the size, or now holds a different key.
        if (index == -1 || index >= m.size() || !DimensionUtils.equal(key, m.keys[index])) {
            // The cached index is stale, so look the key up again.
            Object notFound = ArrayMap2.NOT_FOUND;
            keyIndex = m.indexOf(key);
            // Update the internal index to the found key's index.
            index = keyIndex;
        }
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        ArrayMap2 m = this.map;
        Map delegate = m.delegate();
        // With a delegate map, all access goes through it and the cached index is unused.
        if (delegate != null) {
            // Retrieve the value associated with the key from the delegate map.
            return delegate.get(key);
        }

        refreshIndex();
        // A key no longer in the map reads as null.
        return index == -1 ? null : m.values[index];
    }

    @Override
    public Object setValue(Object value) {
        ArrayMap2 m = this.map;
        Map delegate = m.delegate();
        if (delegate != null) {
            // Update the value in the delegate map for the given key.
            return delegate.put(key, value);
        }

        refreshIndex();
        // A removed key is put back, and null is returned as the previous value.
        if (index == -1) {
            // If the key is not found, add it with the provided value.
            m.put(key, value);
            return null;
        }
        Object oldValue = m.values[index];
        m.values[index] = value;
        return oldValue;
    }

}
