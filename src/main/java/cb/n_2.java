package cb;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

/**
 * Kotlin's empty iterator under the short name the app reads.
 */
public final class n_2 {

    /** The shared iterator that has no elements. */
    public static final Iterator a = EmptyIterator.INSTANCE;

    private n_2() {
    }
}
