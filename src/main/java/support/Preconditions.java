package support;

/**
 * Hilt's state check under the name the app calls.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * @throws IllegalStateException with the message when the expression is false
     */
    public static void checkState(boolean expression, String message) {
        dagger.hilt.internal.Preconditions.checkState(expression, message);
    }
}
