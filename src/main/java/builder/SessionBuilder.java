package builder;

/**
 * Collects the exception mapper ({@code settings}) and looper of a Play services API's
 * settings; null fields get their defaults when the settings are made.
 */
public final class SessionBuilder {

    public Object settings;
    public Object looper;

    public SessionBuilder(int kind, int flags) {
    }
}
