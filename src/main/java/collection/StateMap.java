package collection;

import android.os.Bundle;

import androidx.collection.SimpleArrayMap;

/**
 * The served {@link SimpleArrayMap} of state names to their bundles.
 */
public final class StateMap extends SimpleArrayMap<String, Bundle> {

    public StateMap() {
    }

    public StateMap(int capacity) {
        super(capacity);
    }
}
