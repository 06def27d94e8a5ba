/*
 * Walks a read-only list by a cursor that is the index of the next element; next and previous both
 * read the list through get.
 */
package telemetry.proto;

import java.util.NoSuchElementException;

/**
 * Iterates a read-only list by index, from the given position.
 */
public final class ImmutableListIterator extends ListIteratorBase {
    public final AbstractImmutableList list;
    public int position;

    public ImmutableListIterator(AbstractImmutableList list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads then moves: at 2 it returns element 2 and leaves the cursor at 3.
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Moves then reads: from 3 it returns element 2 again, the one next just gave.
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }
}
