/*
 * Fail-fast iterator over an ArrayMap2's parallel key and value arrays. The concrete
 * ArrayMapIterator's kind decides whether next() yields keys, MapEntry views or values. Position
 * is an array index where -1 means exhausted, and next() and remove() both first compare the map's
 * modCount with the expected count.
 */
package app.compat2;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class MapIterator implements Iterator {

    public final ArrayMap2 map;
    public int expectedModCount;
    public int nextIndex;
    public int lastReturned;

    public MapIterator(ArrayMap2 map) {
        this.map = map;
        this.expectedModCount = map.modCount;
        // An empty map starts exhausted, so hasNext is false without touching the arrays.
        this.nextIndex = map.isEmpty() ? -1 : 0;
        this.lastReturned = -1;
    }

    @Override
    public final boolean hasNext() {
        return nextIndex >= 0;
    }

    @Override
    public final Object next() {
        ArrayMap2 m = this.map;
        if (m.modCount != expectedModCount) throw new ConcurrentModificationException();
        if (!hasNext()) throw new NoSuchElementException();

        lastReturned = nextIndex;
        // The concrete iterator's kind selects keys, entries or values.
        ArrayMapIterator iterator = (ArrayMapIterator) this;
        ArrayMap2 source = iterator.source;
        Object result;
        switch (iterator.kind) {
            case 0:
                result = source.keys[nextIndex];
                break;
            case 1:
                result = new MapEntry(source, nextIndex);
                break;
            default:
                result = source.values[nextIndex];
                break;
        }

        nextIndex++;
        // Past the last live entry, index count - 1, the position drops to -1 instead of reaching
        // unused array slots.
        if (nextIndex >= m.count) {
            nextIndex = -1;
        }
        return result;
    }

    @Override
    public final void remove() {
        ArrayMap2 m = this.map;
        if (m.modCount != expectedModCount) throw new ConcurrentModificationException();
        Checks.checkState("no calls to next() since the last call to remove()", lastReturned >= 0);
        // The expected count is raised by 32 before removing; later calls compare it with the
        // map's modCount, so the two must agree after the removal for iteration to continue.
        expectedModCount += 32;
        m.remove(m.keys[lastReturned]);
        // Stepping back one makes the next next() read whatever now occupies the removed entry's
        // slot; a position of -1 becomes -2, which hasNext still treats as exhausted.
        nextIndex--;
        lastReturned = -1;
    }

}
