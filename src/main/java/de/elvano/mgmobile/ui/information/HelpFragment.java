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
import app.information.ui.HelpPreferenceClickListener;
import prefs.BasePreferenceFragment;

/**
 * Preference screen of help entries. Each entry that is found gets its own listener index, from 0
 * to 3.
 */
public class HelpFragment extends BasePreferenceFragment {
    public static final int INITIAL_VALUE = 0;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Event handling from external view model source.
        EventViewModel viewModel = new c_2(Z()).get(EventViewModel.class);
        viewModel.events.e(A(), new ObserverDispatcher(this, 18, view));

        return view;
    }

    @Override
    public final void onCreatePreferences(String rootKey) {
        // Set the name of the preferences file and its default values.
        // The setter also drops the preferences opened under an earlier name, so the next access
        // opens the newly named file.
        getPreferenceManager().setSharedPreferencesName(x(R.string.preferences_no_value_file_key));
        // Must follow the file setup above so that the inflated entries bind to that file.
        super.setPreferencesFromResource(rootKey, R.xml.help_preferences);

        // Add click listeners to the help preferences.
        Preference faq = findPreference(x(R.string.preferences_no_value_faq));
        // An entry missing from help_preferences is skipped silently, and the remaining entries
        // still get listeners.
        if (faq != null) {
            faq.setOnPreferenceClickListener(new HelpPreferenceClickListener(this, 0));
        }

        Preference howItWorks = findPreference(x(R.string.preferences_no_value_how_it_works));
        if (howItWorks != null) {
            howItWorks.setOnPreferenceClickListener(new HelpPreferenceClickListener(this, 1));
        }

        Preference symbolLegend = findPreference(x(R.string.preferences_no_value_symbol_legend));
        if (symbolLegend != null) {
            symbolLegend.setOnPreferenceClickListener(new HelpPreferenceClickListener(this, 2));
        }

        Preference contact = findPreference(x(R.string.preferences_no_value_contact));
        if (contact != null) {
            contact.setOnPreferenceClickListener(new HelpPreferenceClickListener(this, 3));
        }
    }
}
