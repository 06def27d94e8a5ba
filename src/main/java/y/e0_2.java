package y;

/**
 * Thrown when a surface of a capture session was closed before the session opened.
 */
public final class e0_2 extends Exception {

    public e0_2(String message) {
        super(message);
    }
}
