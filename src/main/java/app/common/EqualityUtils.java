package app.common;

import java.util.Objects;

/**
 * Null-safe equality, as Play services' Objects.equal.
 */
public final class EqualityUtils {

    private EqualityUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
