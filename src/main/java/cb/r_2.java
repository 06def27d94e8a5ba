package cb;

import kotlin.collections.IntIterator;

/**
 * Kotlin's IntIterator under the short name the app calls; {@link #a()} yields the next int.
 */
public abstract class r_2 extends IntIterator {

    /**
     * @return the next int of the iteration
     */
    public abstract int a();

    @Override
    public final int nextInt() {
        return a();
    }
}
