package oscompat;

import android.content.res.Configuration;
import android.os.LocaleList;

/**
 * The locale list of a configuration, API 24 and up.
 */
public final class ConfigurationCompatApi24 {

    private ConfigurationCompatApi24() {
    }

    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
