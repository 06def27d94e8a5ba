package telemetry.proto;

/**
 * The read-only list with no elements; EMPTY is shared.
 */
public final class EmptyList extends AbstractImmutableList {
    public static final EmptyList EMPTY = new EmptyList();

    private EmptyList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    @Override
    public int size() {
        return 0;
    }
}
