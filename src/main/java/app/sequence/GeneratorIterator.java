package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;

/**
 * Iterates a generated sequence (TransformedSequence mode 2): the seed function gives the first
 * element, the transformer each next one from the one before, until one of them gives null.
 */
public final class GeneratorIterator implements Iterator, nb.a_2 {
    public final TransformedSequence parent;
    public Object nextItem;
    // -2: nothing asked yet, -1: next element not computed yet, 0: exhausted, 1: nextItem is ready
    public int nextState = -2;

    public GeneratorIterator(TransformedSequence parent) {
        this.parent = parent;
    }

    public final void calcNext() {
        if (nextState == -2) {
            nextItem = ((Function0) parent.sequence).invoke();
        } else {
            nextItem = parent.transformer.invoke(nextItem);
        }
        nextState = nextItem == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        if (nextState < 0) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public final Object next() {
        if (nextState < 0) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        Object item = nextItem;
        // The item stays in nextItem, since the transformer computes the following one from it.
        nextState = -1;
        return item;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
