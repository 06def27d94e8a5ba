/*
 * Moves locale lists between Configuration objects and the process default. Each value passes
 * through its language-tag string, converting between LocaleList and LocaleListCompat.
 * updateLocalesIfChanged writes into newConfiguration only when b_2.z returns false for the
 * current and origin lists. In that case it sets both the list and the locale field from
 * currentConfiguration.
 */
package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

public abstract class LocaleUtils {

	/**
	 * originConfiguration is only compared; it is never written.
	 */
	public static void updateLocalesIfChanged(
			final Configuration originConfiguration,
			final Configuration currentConfiguration,
			final Configuration newConfiguration) {
		final LocaleList newLocaleList = currentConfiguration.getLocales();
		if (!android.support.v4.media.b_2.z(newLocaleList,
				originConfiguration.getLocales())) {
			newConfiguration.setLocales(newLocaleList);
			newConfiguration.locale = currentConfiguration.locale;
		}
	}

	public static LocaleListCompat getLocaleList(final Configuration configuration) {
		return LocaleListCompat
				.forLanguageTags(configuration.getLocales().toLanguageTags());
	}

	public static void setDefaultLocales(final LocaleListCompat localeList) {
		LocaleList.setDefault(LocaleList.forLanguageTags(localeList.toLanguageTags()));
	}

	public static void setLocales(final Configuration configuration, final LocaleListCompat localeList) {
		configuration.setLocales(LocaleList
				.forLanguageTags(localeList.toLanguageTags()));
	}

}
