/*
 * Holds the change-password form's views (a submit button and three password fields with their
 * input layouts), along with the ChangePasswordFragment and ChangePasswordData a subclass binds
 * them to. The view fields are final and set once in the constructor. fragment and data are
 * mutable and left for the subclass and its listeners to read and fill.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.ui.account.changePassword.ChangePasswordFragment;

import changepassword.ChangePasswordData;

public abstract class ChangePasswordBindingBase extends i_2 {
    /**
     * Passed unchanged as the first superclass constructor argument.
     */
    public static final int DEFAULT_INDEX = 0;
    public final Button submitButton;
    public final TextInputEditText currentPasswordEdit;
    public final TextInputLayout currentPasswordLayout;
    public final TextInputEditText newPasswordEdit;
    public final TextInputLayout newPasswordLayout;
    public final TextInputEditText confirmPasswordEdit;
    public final TextInputLayout confirmPasswordLayout;
    public ChangePasswordFragment fragment;
    /**
     * No setter here; ChangePasswordInputListener writes the current, new and confirm passwords
     * into this object through the binding.
     */
    public ChangePasswordData data;

    public ChangePasswordBindingBase(Object bindingComponent, View root, Button submitButton, TextInputEditText currentPasswordEdit, TextInputLayout currentPasswordLayout, TextInputEditText newPasswordEdit, TextInputLayout newPasswordLayout, TextInputEditText confirmPasswordEdit, TextInputLayout confirmPasswordLayout) {
        super(DEFAULT_INDEX, root, bindingComponent);
        this.submitButton = submitButton;
        this.currentPasswordEdit = currentPasswordEdit;
        this.currentPasswordLayout = currentPasswordLayout;
        this.newPasswordEdit = newPasswordEdit;
        this.newPasswordLayout = newPasswordLayout;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.confirmPasswordLayout = confirmPasswordLayout;
    }

    /**
     * Left to the subclass, which decides how a new fragment is recorded.
     */
    public abstract void setFragment(ChangePasswordFragment fragment);
}
