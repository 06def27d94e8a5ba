package validation;

import java.util.Objects;

/**
 * The null check an encoder makes on the object it is given.
 */
public class ObjectValidator {

    public static void checkNotNull(Object obj) {
        Objects.requireNonNull(obj);
    }

    public static void validate(Object obj) {
        Objects.requireNonNull(obj);
    }

    public static void verify(Object obj) {
        Objects.requireNonNull(obj);
    }
}
