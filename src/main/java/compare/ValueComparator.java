package compare;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's equality check under the name the app calls.
 */
public final class ValueComparator {

    private ValueComparator() {
    }

    /**
     * @return whether both are null or first equals second
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
