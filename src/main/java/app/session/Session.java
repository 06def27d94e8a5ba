package app.session;

/**
 * An ML Kit session of the app.
 */
public final class Session {
}
