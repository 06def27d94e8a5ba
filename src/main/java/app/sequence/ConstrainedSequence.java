package app.sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a sequence so that it can be iterated only once; a second iterator() call throws.
 */
public final class ConstrainedSequence implements Sequence {
    public final AtomicReference sequence;

    public ConstrainedSequence(Sequence sequence) {
        this.sequence = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        Sequence source = (Sequence) this.sequence.getAndSet(null);
        if (source == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return source.iterator();
    }
}
