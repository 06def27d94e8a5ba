/*
 * A checked exception that carries a numeric code; both constructors pass the message to
 * ContextDrawables.checkNotEmpty.
 */
package errors;

import drawable.ContextDrawables;

public final class ValidationException extends Exception {
    public final int code;

    public ValidationException(String message, int code) {
        super(message);
        ContextDrawables.checkNotEmpty("Provided message must not be empty.", message);
        this.code = code;
    }

    public ValidationException(String message, Exception error) {
        super(message, error);
        ContextDrawables.checkNotEmpty("Provided message must not be empty.", message);
        // Wrapping another exception fixes the code at 13 instead of taking one from the caller.
        this.code = 13;
    }
}
