package gc;

import java.util.Objects;

/**
 * Kotlin's Intrinsics.areEqual under the name the table classes call.
 */
public final class u_2 {

    private u_2() {
    }

    /**
     * @return whether both are null or equal
     */
    public static boolean d(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
