/*
 * Holds a SessionSettings instance and exposes DEFAULT, built once at class load from a
 * SessionBuilder.
 */
package app.connection;

import android.os.Looper;

import builder.SessionBuilder;

import settings.SessionSettings;

public final class SessionHolder {
    public static final SessionHolder DEFAULT;

    static {
        SessionBuilder sessionBuilder = new SessionBuilder(8, 0);
        // Missing builder values are filled in before DEFAULT is constructed: settings become
        // SessionSettings(23) and the looper becomes the main looper.
        if (((SessionSettings) sessionBuilder.settings) == null) {
            sessionBuilder.settings = new SessionSettings(23);
        }
        if (((Looper) sessionBuilder.looper) == null) {
            sessionBuilder.looper = Looper.getMainLooper();
        }
        DEFAULT = new SessionHolder((SessionSettings) sessionBuilder.settings, (Looper) sessionBuilder.looper);
    }

    public SessionHolder(SessionSettings settings, Looper looper) {
        this.settings = settings;
    }

    public final SessionSettings settings;
}
