/*
 * Compares two objects where either may be null: two nulls are equal, otherwise
 * first.equals(second) decides.
 */
package lang;

import java.util.Objects;

/**
 * Null-safe equality.
 */
public final class Equality {

    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
