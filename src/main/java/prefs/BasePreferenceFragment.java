package prefs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.PreferenceFragmentCompat;

/**
 * PreferenceFragmentCompat under the short names the app calls and overrides.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferences(rootKey);
    }

    /**
     * Fills the preference screen of this fragment.
     */
    public abstract void onCreatePreferences(String rootKey);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return K(inflater, container, savedInstanceState);
    }

    /**
     * Creates the view of this fragment, the list of its preferences.
     */
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Inflates the preferences of the resource, from the preference with the key when one is
     * given.
     */
    public void setPreferencesFromResource(String rootKey, int preferencesResId) {
        setPreferencesFromResource(preferencesResId, rootKey);
    }

    /**
     * @return the lifecycle owner of the current view
     */
    public LifecycleOwner A() {
        return getViewLifecycleOwner();
    }

    /**
     * @return the host activity; throws when there is none
     */
    public FragmentActivity Z() {
        return requireActivity();
    }

    /**
     * @return the string of the resource
     */
    public String x(int resId) {
        return getString(resId);
    }
}
