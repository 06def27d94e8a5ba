package telemetry.proto;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * A read-only collection: every mutator throws UnsupportedOperationException.
 */
public abstract class ImmutableBase extends AbstractCollection {

    /**
     * Copies the elements into dest from index 0.
     *
     * @return the number of elements written
     */
    public abstract int copyTo(Object[] dest);

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
