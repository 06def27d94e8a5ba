package app.di.providers;

import app.common.SessionKey;
import app.session.Session;

import b6.u_2;

/**
 * Each call returns a new Session and keeps no instance of its own.
 */
public final class SessionProvider implements b6.c_2 {
    public static final SessionProvider INSTANCE = new SessionProvider();

    @Override
    public final Object b(u_2 componentContainer) {
        // Resolved from the container, but the new session does not take it.
        SessionKey sessionKey = (SessionKey) componentContainer.c(SessionKey.class);
        return new Session();
    }
}
