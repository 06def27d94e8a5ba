package listeners;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import de.elvano.mgmobile.R;

/**
 * Opens the account screen an entry of the account settings stands for: kind 0 the user data, 1
 * the e-mail, 2 the password, anything else the deletion of the account.
 */
public final class AccountPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final Fragment fragment;
    public final int kind;

    public AccountPreferenceClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final int destination;
        switch (kind) {
            case 0:
                destination = R.id.nav_change_user_data;
                break;
            case 1:
                destination = R.id.nav_change_email;
                break;
            case 2:
                destination = R.id.nav_change_password;
                break;
            default:
                destination = R.id.nav_delete_user;
                break;
        }
        NavHostFragment.findNavController(fragment).navigate(destination);
        return true;
    }
}
