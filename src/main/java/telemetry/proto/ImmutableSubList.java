/*
 * Shows length elements of another read-only list from offset without copying; index i reads
 * backing index offset + i.
 */
package telemetry.proto;

/**
 * A range of a read-only list, reading through to it.
 */
public final class ImmutableSubList extends AbstractImmutableList {
    public final AbstractImmutableList list;
    public final int offset;
    public final int length;

    public ImmutableSubList(AbstractImmutableList list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // Checked against this range, not the backing list: offset 2 and length 3 reject index 3
        // even if backing element 5 exists.
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return list.get(offset + index);
    }

    @Override
    public int size() {
        return length;
    }
}
