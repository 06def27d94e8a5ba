package app.password;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.ui.account.changePassword.ChangePasswordFragment;

/**
 * A tap on the error icon of a change password field clears its error, which brings back the
 * field's own end icon: 0 the current, 1 the new, anything else the repeated password.
 */
public final class PasswordErrorIconListener implements View.OnClickListener {
    public final ChangePasswordFragment fragment;
    public final int index;

    public PasswordErrorIconListener(ChangePasswordFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (fragment.binding == null) {
            return;
        }
        TextInputLayout layout;
        switch (index) {
            case 0:
                layout = fragment.binding.currentPasswordLayout;
                break;
            case 1:
                layout = fragment.binding.newPasswordLayout;
                break;
            default:
                layout = fragment.binding.confirmPasswordLayout;
                break;
        }
        layout.setErrorEnabled(false);
    }
}
