package app.common;

/**
 * The ML Kit context the model helpers are made for.
 */
public final class SessionKey {
}
