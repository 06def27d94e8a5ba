/*
 * Observer that writes each changed search value to the app preferences, chosen by the event
 * number: 0 the location name, 1 the radius, 2 the longitude, any other the latitude.
 * SearchFormModel registers one instance per field with these numbers.
 */
package app.search.model;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import de.elvano.mgmobile.R;

import preferences.AppPreferencesProvider;

public final class PreferenceWriter implements Observer {
    public final AppPreferencesProvider provider;
    public final int event;

    public PreferenceWriter(AppPreferencesProvider prefs, int event) {
        this.event = event;
        provider = prefs;
    }

    @Override
    public void onChanged(Object value) {
        switch (event) {
            case 0:
                provider.saveSearchName((String) value);
                break;
            case 1: {
                // Unboxing means a null value throws NullPointerException here and in the
                // coordinate branches.
                int radius = (Integer) value;
                SharedPreferences.Editor editor = provider.getPreferences().edit();
                editor.putInt(provider.context.getString(R.string.preferences_user_search_radius), radius);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                break;
            }
            case 2: {
                double longitude = (Double) value;
                SharedPreferences.Editor editor = provider.getPreferences().edit();
                // Coordinates are stored as float, which keeps about seven significant digits of
                // the double.
                editor.putFloat(provider.context.getString(R.string.preferences_user_search_long), (float) longitude);
                editor.apply();
                break;
            }
            default: {
                double latitude = (Double) value;
                SharedPreferences.Editor editor = provider.getPreferences().edit();
                editor.putFloat(provider.context.getString(R.string.preferences_user_search_lat), (float) latitude);
                editor.apply();
                break;
            }
        }
    }
}
