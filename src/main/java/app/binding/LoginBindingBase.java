/*
 * Holds the login dialog's views (email and password fields with their layouts, forgot-password
 * and register buttons, a progress bar and a remember check box), along with the
 * LoginDialogFragment and LoginData a subclass binds them to. The view fields are final and
 * assigned once. fragment and loginData are mutable and read by LoginBindingImpl and its
 * listeners.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.ui.login.LoginDialogFragment;

import login.LoginData;

public abstract class LoginBindingBase extends i_2 {
    /**
     * Passed unchanged as the first superclass constructor argument.
     */
    public static final int DEFAULT_INDEX = 0;
    public final TextInputEditText emailEdit;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordEdit;
    public final Button forgotPasswordButton;
    public final TextInputLayout passwordLayout;
    public final ProgressBar progressBar;
    public final Button registerButton;
    public final CheckBox rememberCheckBox;
    public LoginDialogFragment fragment;
    /**
     * No setter is declared here. LoginInputListener writes the email, password and stay-logged-in
     * flag into it, and LoginBindingImpl reads them back into the views.
     */
    public LoginData loginData;

    public LoginBindingBase(Object bindingComponent, View root, TextInputEditText emailEdit, TextInputLayout emailLayout, TextInputEditText passwordEdit, Button forgotPasswordButton, TextInputLayout passwordLayout, ProgressBar progressBar, Button registerButton, CheckBox rememberCheckBox) {
        super(DEFAULT_INDEX, root, bindingComponent);
        this.emailEdit = emailEdit;
        this.emailLayout = emailLayout;
        this.passwordEdit = passwordEdit;
        this.forgotPasswordButton = forgotPasswordButton;
        this.passwordLayout = passwordLayout;
        this.progressBar = progressBar;
        this.registerButton = registerButton;
        this.rememberCheckBox = rememberCheckBox;
    }

    /**
     * The implementation raises its fragment bit so the two buttons are rewired on the next pass.
     */
    public abstract void setFragment(LoginDialogFragment fragment);
}
