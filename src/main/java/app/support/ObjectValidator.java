package app.support;

/**
 * The null check an encoder makes on the object it is given.
 */
public final class ObjectValidator extends validation.ObjectValidator {
}
