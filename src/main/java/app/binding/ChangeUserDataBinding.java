/*
 * Declares the views and shared values of the change user data screen's binding: the submit
 * button, nine text inputs and the layouts for five of them. It also holds the state and fragment
 * that a subclass binds to. The constructor stores each view passed in once, and setFragment is
 * left to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.ui.account.changeUserData.ChangeUserDataFragment;
import changeuserdata.ChangeUserDataState;

public abstract class ChangeUserDataBinding extends i_2 {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Supplies the texts shown in the inputs and receives edits back through
     * ChangeUserDataInverseListener; ChangeUserDataBindingImpl reads it on each binding pass.
     */
    public ChangeUserDataState state;
    public ChangeUserDataFragment fragment;
    public final Button submitButton;
    public final TextInputEditText cityInput;
    public final TextInputLayout cityLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText postCodeInput;
    public final TextInputLayout postCodeLayout;
    public final TextInputEditText streetInput;
    public final TextInputLayout streetLayout;
    /**
     * First name, last name, birthday and salutation have no layout field here, unlike city,
     * password, phone, post code and street.
     */
    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;
    public final TextInputEditText birthdayInput;
    public final TextInputEditText salutationInput;

    /**
     * Subclasses must pass the views in exactly this order. Neighbouring parameters of the same
     * type are interchangeable to the compiler, so a swap would silently bind the wrong input.
     */
    public ChangeUserDataBinding(Object bindingComponent, View view, Button submitButton, TextInputEditText cityInput, TextInputLayout cityLayout, TextInputEditText passwordInput, TextInputLayout passwordLayout, TextInputEditText phoneInput, TextInputLayout phoneLayout, TextInputEditText postCodeInput, TextInputLayout postCodeLayout, TextInputEditText streetInput, TextInputLayout streetLayout, TextInputEditText firstNameInput, TextInputEditText lastNameInput, TextInputEditText birthdayInput, TextInputEditText salutationInput) {
        super(0, view, bindingComponent);
        this.submitButton = submitButton;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.postCodeInput = postCodeInput;
        this.postCodeLayout = postCodeLayout;
        this.streetInput = streetInput;
        this.streetLayout = streetLayout;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.birthdayInput = birthdayInput;
        this.salutationInput = salutationInput;
    }

    public abstract void setFragment(ChangeUserDataFragment fragment);
}
