package app.registration;

import android.view.View;

import de.elvano.mgmobile.ui.registration.RegistrationFragment;

/**
 * A tap on the error icon of a registration field clears its error: 0 the last name, anything else
 * the password.
 */
public final class RegistrationErrorIconListener implements View.OnClickListener {
    public final RegistrationFragment fragment;
    public final int index;

    public RegistrationErrorIconListener(RegistrationFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (fragment.binding == null) {
            return;
        }
        if (index == 0) {
            fragment.binding.lastNameLayout.setErrorEnabled(false);
        } else {
            fragment.binding.passwordLayout.setErrorEnabled(false);
        }
    }
}
