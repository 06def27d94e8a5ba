package app.core2;

import java.util.Arrays;

/**
 * Makes the flag arrays of the search filters.
 */
public final class BooleanArrays {

    private BooleanArrays() {
    }

    /**
     * @return an array of the given size with every flag false
     */
    public static Boolean[] create(int size) {
        final Boolean[] flags = new Boolean[size];
        Arrays.fill(flags, Boolean.FALSE);
        return flags;
    }
}
