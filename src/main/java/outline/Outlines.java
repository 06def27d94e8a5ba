package outline;

/**
 * Checks shared by several call sites.
 */
public final class Outlines {

    private Outlines() {
    }

    /**
     * Checks that a listener the bridge is about to call is there.
     */
    public static void verify(Object listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
    }
}
