/*
 * Presents a map as a java.util.Set of entries or keys, choosing behavior by a kind fixed at
 * construction. For ArrayMap2 views each operation first asks map.delegate() for a backing Map
 * and, when one exists, forwards to its entry or key set; otherwise it works directly on the map's
 * hash table and arrays. The a3_2 view routes everything through that map's own methods. Only the
 * a3_2 view overrides add; other kinds reach AbstractSet.add, which throws
 * UnsupportedOperationException.
 */
package app.compat2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e3_2;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import app.base.ValueUtils;
import app.support.HashTableHelper;

// kind 0: entry view of an ArrayMap2, kind 1: key view of an ArrayMap2, kind 2: entry view of an a3_2
public final class MapViewSet extends AbstractSet {

    /**
     * Only 0 and 1 are meaningful for the ArrayMap2 constructor: any other value reaches the
     * default branches, which cast source to a3_2 and throw ClassCastException.
     */
    public final int kind;

    public final AbstractMap source;

    public MapViewSet(ArrayMap2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public MapViewSet(a3_2 source) {
        this.kind = 2;
        this.source = source;
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 2: {
                Map.Entry entry = (Map.Entry) obj;
                // When contains already reports the entry, nothing is written and add returns
                // false; otherwise k receives the key cast to Comparable, so a non-Comparable key
                // or a non-entry argument throws ClassCastException.
                if (!this.contains(entry)) {

                    ((a3_2) this.source).k((Comparable) entry.getKey(), entry.getValue());

                    return true;
                } else {
                    return false;
                }
            }
            default: {
                return super.add(obj);
            }
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0: {
                ArrayMap2 entryMap = (ArrayMap2) this.source;
                entryMap.clear();
                break;
            }
            case 1: {
                ArrayMap2 keyMap = (ArrayMap2) this.source;
                keyMap.clear();
                break;
            }
            default: {
                a3_2 sortedMap = (a3_2) this.source;
                sortedMap.a();
                return;
            }
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0: {
                ArrayMap2 map = (ArrayMap2) this.source;
                Map delegate = map.delegate();
                // Without a delegate, the key must be found by indexOf and the stored value at
                // that index must equal the entry's value; any non-entry object gives false rather
                // than an exception.
                if (delegate != null) {
                    return delegate.entrySet().contains(obj);
                } else if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    int index = map.indexOf(entry.getKey());
                    if (index != -1) {
                        Object[] values = map.valueArray;
                        // getClass throws NullPointerException if the value array is null, failing
                        // before the index is read.
                        values.getClass();
                        if (ValueUtils.isEqual(values[index], entry.getValue())) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 1: {
                ArrayMap2 map = (ArrayMap2) this.source;
                return map.containsKey(obj);
            }
            default: {
                Map.Entry entry = (Map.Entry) obj;
                a3_2 sortedMap = (a3_2) this.source;
                Object current = sortedMap.e(entry.getKey());
                Object value = entry.getValue();

                boolean matches;
                // Matches when both references are equal, including both null, or when
                // current.equals(value); for example two distinct "ab" strings match, while
                // current null and value "ab" do not.
                if (current != value && (current == null || !current.equals(value))) {
                    matches = false;
                } else {
                    matches = true;
                }

                return matches;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                ArrayMap2 map = (ArrayMap2) this.source;
                Map delegate = map.delegate();
                // With no delegate the entry view passes 1 and the key view passes 0 to
                // CompactMapIterator.
                return delegate != null ? delegate.entrySet().iterator() : new CompactMapIterator(map, 1);
            }
            case 1: {
                ArrayMap2 map = (ArrayMap2) this.source;
                Map delegate = map.delegate();
                return delegate != null ? delegate.keySet().iterator() : new CompactMapIterator(map, 0);
            }
            default: {
                a3_2 sortedMap = (a3_2) this.source;
                return (Iterator) (new e3_2(sortedMap));
            }
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0: {
                ArrayMap2 map = (ArrayMap2) this.source;
                Map delegate = map.delegate();
                if (delegate != null) {
                    return delegate.entrySet().remove(obj);
                } else if (obj instanceof Map.Entry && !map.needsAllocation()) {
                    Map.Entry entry = (Map.Entry) obj;
                    int mask = map.hashMask();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Object table = map.table;
                    table.getClass();

                    int[] entries = map.entries;
                    entries.getClass();

                    Object[] keys = map.keyArray;
                    keys.getClass();

                    Object[] values = map.valueArray;
                    values.getClass();

                    int index = HashTableHelper.removeEntry(key, value, mask, table, entries, keys, values);
                    if (index == -1) {
                        return false;
                    } else {
                        // On a hit, moveLastEntry gets the freed index and mask, then count drops
                        // by one; adding 32 to metadata leaves its low five bits unchanged.
                        map.moveLastEntry(index, mask);
                        map.count--;
                        // records a structural modification
                        map.metadata += 32;
                        return true;
                    }
                } else {
                    return false;
                }
            }
            case 1: {
                ArrayMap2 map = (ArrayMap2) this.source;
                Map delegate = map.delegate();
                if (delegate != null) {
                    return delegate.keySet().remove(obj);
                } else {
                    // NOT_FOUND is compared by reference, so a key mapped to any other value, null
                    // included, counts as removed.
                    return map.removeKey(obj) != ArrayMap2.NOT_FOUND ? true : false;
                }
            }
            default: {
                Map.Entry entry = (Map.Entry) obj;
                // g runs only after contains confirms both key and value, so an entry whose value
                // differs from what e returns for its key removes nothing.
                if (this.contains(entry)) {
                    a3_2 sortedMap = (a3_2) this.source;
                    sortedMap.g(entry.getKey());
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0: {
                ArrayMap2 entryMap = (ArrayMap2) this.source;
                // The entry and key views report the same size because each key has one entry.
                return entryMap.size();
            }
            case 1: {
                ArrayMap2 keyMap = (ArrayMap2) this.source;
                return keyMap.size();
            }
            default: {
                a3_2 sortedMap = (a3_2) this.source;
                return sortedMap.h();
            }
        }
    }
}
