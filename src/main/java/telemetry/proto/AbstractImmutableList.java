/*
 * Read-only random-access List base built on size() and get(i). Insert, add-all, remove and set by
 * index all throw UnsupportedOperationException, while lookup, equality, hashing, iteration and
 * sub-lists are derived from those two calls. Iterators come from listIterator(int), which shares
 * one iterator for every empty list. subList returns this list, the shared empty list or an
 * ImmutableSubList view over it.
 */
package telemetry.proto;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public abstract class AbstractImmutableList extends ImmutableBase implements List, RandomAccess {
    /**
     * One iterator over EmptyList.EMPTY at position 0, handed out for every empty list instead of
     * making a new one.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(EmptyList.EMPTY, 0);

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object element) {
        // Follows indexOf, so contains(null) is always false, even if a null element is stored.
        return indexOf(element) >= 0;
    }

    @Override
    public int copyTo(Object[] dest) {
        // Fills dest from slot 0 and returns the element count; dest must have at least size()
        // slots, or an ArrayIndexOutOfBoundsException stops the copy part way.
        int size = size();
        for (int i = 0; i < size; i++) {
            dest[i] = get(i);
        }
        return size;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof List)) {
            result = false;
        } else {
            List list = (List) other;
            int size = size();
            if (size != list.size()) {
                result = false;
            } else if (list instanceof RandomAccess) {
                boolean mismatch = false;
                for (int i = 0; i < size; i++) {
                    Object o1 = get(i);
                    Object o2 = list.get(i);
                    // The same reference, including two nulls, matches; otherwise a null element
                    // against a non-null one is a mismatch, and equals decides the rest.
                    if (o1 != o2 && ((o1 == null) || (!o1.equals(o2)))) {
                        mismatch = true;
                        break;
                    }
                }
                result = !mismatch;
            } else {
                ListIteratorBase thisIter = listIterator(0);
                Iterator otherIter = list.iterator();

                boolean same = false;
                while (true) {
                    if (!thisIter.hasNext()) {
                        // Equal only if both iterators run out together.
                        same = !otherIter.hasNext();
                        break;
                    }
                    // If the other iterator ends first, same stays false and the lists are
                    // unequal.
                    if (!otherIter.hasNext()) {
                        break;
                    }
                    Object o3 = thisIter.next();
                    Object o4 = otherIter.next();
                    if (o3 != o4 && (o3 == null || !o3.equals(o4))) {
                        break;
                    }
                }
                result = same;
            }
        }
        return result;

    }

    @Override
    public final int hashCode() {
        // Starts at 1 and folds each element as 31 * h + e.hashCode(); element hashes 2 and 3 give
        // (31 + 2) * 31 + 3 = 1026. A null element throws NullPointerException here.
        int hashCode = 1;
        for (int i = 0, n = size(); i < n; i++) {
            hashCode = (hashCode * 31) + get(i).hashCode();
        }
        return hashCode;
    }

    @Override
    public final int indexOf(Object element) {
        // Scans forward, so the first match wins; returns -1 when nothing matches and for any null
        // argument.
        int index = -1;
        if (element != null) {
            for (int i = 0, n = size(); i < n; i++) {
                if (element.equals(get(i))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public AbstractImmutableList subList(int fromIndex, int toIndex) {
        s0_2.j0(fromIndex, toIndex, size());
        int subListSize = toIndex - fromIndex;
        AbstractImmutableList result;
        // A full-length range returns this list, an empty range returns the shared EmptyList, and
        // any other range returns a view; subList(2, 5) on 10 elements gives a 3-element view
        // starting at index 2.
        if (subListSize == size()) {
            result = this;
        } else {
            if (subListSize == 0) {
                EmptyList EMPTY = EmptyList.EMPTY;
                result = EMPTY;
            } else {
                result = new ImmutableSubList(this, fromIndex, subListSize);
            }
        }
        return result;
    }

    @Override
    public final ImmutableListIterator listIterator(int index) {
        int size = size();
        // Index size is allowed, since it is the position after the last element; any other
        // out-of-range index throws with a message built by s0_2.k0.
        if ((index < 0) || (index > size)) {
            String message = s0_2.k0(index, size, "index");
            throw new IndexOutOfBoundsException(message);
        }
        ImmutableListIterator result;
        // For an empty list the check above already forced index 0, so the shared iterator's
        // position 0 is always right.
        if (isEmpty()) {
            result = EMPTY_ITERATOR;
        } else {
            result = new ImmutableListIterator(this, index);
        }
        return result;
    }

    @Override
    public final int lastIndexOf(Object element) {
        int index = -1;
        final boolean isNull = element == null;
        if (!isNull) {
            // Scans backward from the last element, so the highest matching index wins; as in
            // indexOf, null is never found.
            for (int i = size() - 1; i >= 0; i--) {
                if (element.equals(get(i))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
