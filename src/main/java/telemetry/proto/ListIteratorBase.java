package telemetry.proto;

import java.util.ListIterator;

/**
 * A list iterator that changes nothing: add, set and remove throw UnsupportedOperationException.
 */
public abstract class ListIteratorBase implements ListIterator {

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
