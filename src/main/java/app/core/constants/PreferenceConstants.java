package app.core.constants;

/**
 * The constants of a component's stored data: the SharedPreferences file it is kept in.
 */
public final class PreferenceConstants {
    public final String prefsName;

    public PreferenceConstants(String prefsName) {
        this.prefsName = prefsName;
    }
}
