/*
 * Iterates integers from first toward lastElement by step, including both ends. The loop stops
 * only when next equals lastElement exactly, so lastElement must be first plus a whole number of
 * steps. Once lastElement has been returned, hasNext is false and a throws NoSuchElementException.
 */
package range;

import cb.r_2;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends r_2 {
    public final int lastElement;
    public boolean hasMore;
    public int next;
    public final int step;

    public IntRangeIterator(final int first, final int lastElement, final int step) {
        this.lastElement = lastElement;
        boolean hasMore = true;
        // The range is empty when the step points away from lastElement. For example, first 5 and
        // last 1 with step 2 yields nothing, while step -2 yields 5, 3, 1.
        if (step > 0) {
            if (first > lastElement) {
                hasMore = false;
            }
        } else if (first < lastElement) {
            hasMore = false;
        }
        this.hasMore = hasMore;
        this.step = step;
        if (hasMore) {
            this.next = first;
        } else {
            this.next = lastElement;
        }
    }

    @Override
    public final int a() {
        int next;
        if (this.hasMore) {
            next = this.next;
            if (next != this.lastElement) {
                this.next = this.step + next;
            } else {
                this.hasMore = false;
            }
            return next;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }
}
