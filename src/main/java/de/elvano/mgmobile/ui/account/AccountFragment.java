/*
 * Shows the account settings screen from account_preferences, stored in a named shared preferences
 * file. It wires four entries (change user data, change email, change password, delete user) to
 * AccountPreferenceClickListener instances told apart by the indexes 0 to 3. When K builds the
 * view, it also subscribes an ObserverDispatcher, which is given that view, to the events of an
 * EventViewModel obtained through c_2 on Z().
 */
package de.elvano.mgmobile.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import app.compat.c_2;

import de.elvano.mgmobile.R;

import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;

import listeners.AccountPreferenceClickListener;

import prefs.BasePreferenceFragment;

public class AccountFragment extends BasePreferenceFragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = super.K(inflater, container, savedInstanceState);
        // The EventViewModel is looked up from Z() rather than from this fragment, the same way
        // the account form fragments obtain it.
        EventViewModel eventViewModel = new c_2(Z()).get(EventViewModel.class);
        // The observer receives the view returned by super.K along with the index 4, and is
        // registered with A() as the first argument of events.e.
        eventViewModel.events.e(A(), new ObserverDispatcher(this, 4, view));
        return view;

    }
    @Override
    public final void onCreatePreferences(String rootKey) {
        // The file name has to be set before the resource is loaded so these preferences read and
        // write that file.
        // Setting the name also clears the cached instance, so one opened under an earlier name is
        // not reused.
        getPreferenceManager().setSharedPreferencesName(x(R.string.preferences_no_value_file_key));
        // rootKey is passed through, so when one is given the screen can start at a nested
        // preference instead of the XML root.
        setPreferencesFromResource(rootKey, R.xml.account_preferences);

        Preference  changeUserDataPreference = findPreference(x(R.string.preferences_no_value_change_user_data_key));
        // findPreference returns null when the key is not in the inflated XML, so an entry missing
        // from account_preferences gets no listener instead of causing a crash.
        if (changeUserDataPreference != null) {
            changeUserDataPreference.setOnPreferenceClickListener(new AccountPreferenceClickListener(this, 0));
        }
        Preference changeEmailPreference = findPreference(x(R.string.preferences_no_value_change_email_key));
        if (changeEmailPreference != null) {
            changeEmailPreference.setOnPreferenceClickListener(new AccountPreferenceClickListener(this, 1));
        }
        Preference changePasswordPreference = findPreference(x(R.string.preferences_no_value_change_password_key));
        if (changePasswordPreference != null) {
            changePasswordPreference.setOnPreferenceClickListener(new AccountPreferenceClickListener(this, 2));
        }
        Preference deleteUserPreference = findPreference(x(R.string.preferences_no_value_delete_user_key));
        if (deleteUserPreference != null) {
            deleteUserPreference.setOnPreferenceClickListener(new AccountPreferenceClickListener(this, 3));
        }
    }
}
