/*
 * A mutable record of a position range start and count, with deleted and prefetch flags and no
 * behaviour.
 */
package app.recycler;

public final class PositionFlags {
    public int positionStart, positionCount;
    public boolean isDeleted, isPrefetch;

    public PositionFlags() {
    }
}
