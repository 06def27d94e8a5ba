package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Gives the app's default shared preferences, the ones the settings screen writes.
 */
public final class AppPreferencesProvider {

    public final Context context;

    public AppPreferencesProvider(Context context) {
        this.context = context;
    }

    /**
     * @return the default shared preferences of the context
     */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
