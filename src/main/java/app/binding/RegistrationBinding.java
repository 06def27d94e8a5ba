package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.ui.registration.RegistrationFragment;
import app.registration.RegistrationViewModel;

/**
 * Holds the views of the registration form: inputs, their layouts, three buttons, two checkboxes
 * and a country dropdown.
 */
public abstract class RegistrationBinding extends i_2 {
    /**
     * The edits are written back by RegistrationInverseListener. Most go to plain fields on
     * viewModel, and email goes to a live-data holder.
     */
    public static final int DEFAULT_FLAGS = 0;
    public RegistrationViewModel viewModel;
    public RegistrationFragment fragment;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final Button registerButton;
    public final TextInputEditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextInputEditText lastNameInput;
    public final TextInputLayout lastNameLayout;
    public final TextInputEditText birthdayInput;
    public final TextInputLayout birthdayLayout;
    public final TextInputEditText postCodeInput;
    public final TextInputLayout postCodeLayout;
    public final TextInputEditText cityInput;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText streetInput;
    public final TextInputLayout streetLayout;
    public final TextInputEditText salutationInput;
    public final TextInputLayout salutationLayout;
    public final TextInputEditText passwordInput;
    public final TextInputEditText passwordRepeatInput;
    public final TextInputLayout passwordRepeatLayout;
    public final Button nextButton;
    /**
     * RegistrationInverseListener writes the checked state of termsCheckBox and newsletterCheckBox
     * into viewModel as booleans, not as text.
     */
    public final CheckBox termsCheckBox;
    public final AutoCompleteTextView countryDropdown;
    public final TextInputLayout countryLayout;
    public final TextInputEditText addressInput;
    public final TextInputLayout addressLayout;
    public final Button submitButton;
    public final CheckBox newsletterCheckBox;

    /**
     * All arguments are positional, and many share the same type. A TextInputEditText or
     * TextInputLayout passed in the wrong place still compiles but binds to the wrong field. The
     * order must match the casts in the subclass that builds this binding.
     */
    public RegistrationBinding(Object bindingComponent, View view, TextInputEditText emailInput, TextInputLayout emailLayout, Button registerButton, TextInputEditText firstNameInput, TextInputLayout firstNameLayout, TextInputEditText lastNameInput, TextInputLayout lastNameLayout, TextInputEditText birthdayInput, TextInputLayout birthdayLayout, TextInputEditText postCodeInput, TextInputLayout postCodeLayout, TextInputEditText cityInput, TextInputEditText phoneInput, TextInputLayout phoneLayout, TextInputEditText streetInput, TextInputLayout streetLayout, TextInputEditText salutationInput, TextInputLayout salutationLayout, TextInputEditText passwordInput, TextInputEditText passwordRepeatInput, TextInputLayout passwordRepeatLayout, Button nextButton, CheckBox termsCheckBox, AutoCompleteTextView countryDropdown, TextInputLayout countryLayout, TextInputEditText addressInput, TextInputLayout addressLayout, Button submitButton, CheckBox newsletterCheckBox) {
        super(1, view, bindingComponent);
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.registerButton = registerButton;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.birthdayInput = birthdayInput;
        this.birthdayLayout = birthdayLayout;
        this.postCodeInput = postCodeInput;
        this.postCodeLayout = postCodeLayout;
        this.cityInput = cityInput;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.streetInput = streetInput;
        this.streetLayout = streetLayout;
        this.salutationInput = salutationInput;
        this.salutationLayout = salutationLayout;
        this.passwordInput = passwordInput;
        this.passwordRepeatInput = passwordRepeatInput;
        this.passwordRepeatLayout = passwordRepeatLayout;
        this.nextButton = nextButton;
        this.termsCheckBox = termsCheckBox;
        this.countryDropdown = countryDropdown;
        this.countryLayout = countryLayout;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.submitButton = submitButton;
        this.newsletterCheckBox = newsletterCheckBox;
    }

    /**
     * Implementations store the fragment and mark it as changed for the next binding pass.
     */
    public abstract void setFragment(RegistrationFragment fragment);
}
