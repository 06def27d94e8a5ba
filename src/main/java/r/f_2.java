package r;

/**
 * Thrown when a camera's capture session cannot be opened.
 */
public final class f_2 extends Exception {

    public f_2(String message) {
        super(message);
    }
}
