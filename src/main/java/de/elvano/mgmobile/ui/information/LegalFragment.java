package de.elvano.mgmobile.ui.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import app.compat.c_2;
import de.elvano.mgmobile.R;
import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;
import app.information.ui.LegalPreferenceClickListener;
import prefs.BasePreferenceFragment;

/**
 * Preference screen of legal entries, built the same way as HelpFragment but with its own XML and
 * listener indices 0 to 3.
 */
public class LegalFragment extends BasePreferenceFragment {
    public static final int INITIAL_VALUE = 0;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Event handling from external view model source.
        EventViewModel viewModel = new c_2(Z()).get(EventViewModel.class);
        viewModel.events.e(A(), new ObserverDispatcher(this, 20, view));

        return view;
    }

    @Override
    public final void onCreatePreferences(String rootKey) {
        // Set the name of the preferences file and its default values.
        // The setter also drops the preferences opened under an earlier name, so the next access
        // opens the newly named file.
        getPreferenceManager().setSharedPreferencesName(x(R.string.preferences_no_value_file_key));
        // Must follow the file setup above so that the inflated entries bind to that file.
        super.setPreferencesFromResource(rootKey, R.xml.legal_preferences);

        // Add click listeners to the legal preferences.
        Preference privacy = findPreference(x(R.string.preferences_no_value_privacy));
        // An entry missing from legal_preferences is skipped silently, and the remaining entries
        // still get listeners.
        if (privacy != null) {
            privacy.setOnPreferenceClickListener(new LegalPreferenceClickListener(this, 0));
        }

        Preference terms = findPreference(x(R.string.preferences_no_value_terms));
        if (terms != null) {
            terms.setOnPreferenceClickListener(new LegalPreferenceClickListener(this, 1));
        }

        Preference withdrawal = findPreference(x(R.string.preferences_no_value_withdrawal));
        if (withdrawal != null) {
            withdrawal.setOnPreferenceClickListener(new LegalPreferenceClickListener(this, 2));
        }

        Preference legal = findPreference(x(R.string.preferences_no_value_legal_notice));
        if (legal != null) {
            legal.setOnPreferenceClickListener(new LegalPreferenceClickListener(this, 3));
        }
    }
}
