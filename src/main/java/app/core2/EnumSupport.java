package app.core2;

/**
 * Enum values kept as ints, 1 to count.
 */
public final class EnumSupport {

    private EnumSupport() {
    }

    /**
     * @return the values of an enum of count constants, in declaration order
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * @return the declaration index of the value
     */
    public static int ordinal(int value) {
        return value - 1;
    }
}
