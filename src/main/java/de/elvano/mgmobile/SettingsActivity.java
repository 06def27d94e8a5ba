/*
 * Shows the preference screen, choosing the admin preference set when Global reports an admin
 * user. Whenever any of those shared preferences changes, it asks Global to mark activities for
 * updating.
 */
package de.elvano.mgmobile;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Window;

import de.elvano.mgmobile.helper.Global;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity implements OnSharedPreferenceChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is added, so this precedes
		// super.onCreate and addPreferencesFromResource.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (Global.isUserIsAdmin())
			addPreferencesFromResource(R.xml.preferences_admin);
		else
			addPreferencesFromResource(R.xml.preferences);
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Global.markActivitiesForUpdating();
	}

	@Override
	protected void onDestroy() {
		// Unregisters from the same preferences object registered in onCreate, so later changes no
		// longer reach this activity.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
}
