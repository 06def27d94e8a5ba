/*
 * Declares the registration screen's binding. It holds the text inputs and their layouts, the two
 * agreement checkboxes with their buttons and the register button. It also holds the view model
 * and fragment a subclass binds to. RegistrationInverseListener reads these view fields and the
 * viewModel field when it writes an edit back. The constructor stores each view passed in once,
 * and setFragment is left to the subclass.
 */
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

public abstract class RegistrationBinding extends i_2 {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Target of every write-back in RegistrationInverseListener; while it is null, edits from the
     * inputs and checkboxes are dropped.
     */
    public RegistrationViewModel viewModel;
    public RegistrationFragment fragment;
    public final TextInputEditText birthday;
    public final TextInputLayout birthdayLayout;
    public final Button registerButton;
    public final TextInputEditText city;
    public final TextInputLayout cityLayout;
    public final TextInputEditText email;
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailRepeat;
    public final TextInputLayout emailRepeatLayout;
    public final TextInputEditText firstName;
    public final TextInputLayout firstNameLayout;
    /**
     * giftCode, like phone, has no layout field, unlike the other text inputs.
     */
    public final TextInputEditText giftCode;
    public final TextInputEditText lastName;
    public final TextInputLayout lastNameLayout;
    public final TextInputEditText password;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordRepeat;
    public final TextInputLayout passwordRepeatLayout;
    public final TextInputEditText phone;
    public final TextInputEditText postCode;
    public final TextInputLayout postCodeLayout;
    public final Button privacyButton;
    /**
     * RegistrationInverseListener writes the checked state of privacyCheckBox and termsCheckBox
     * into viewModel as booleans, not as text.
     */
    public final CheckBox privacyCheckBox;
    /**
     * The salutation is an AutoCompleteTextView and is not among the fields
     * RegistrationInverseListener writes back.
     */
    public final AutoCompleteTextView salutation;
    public final TextInputLayout salutationLayout;
    public final TextInputEditText street;
    public final TextInputLayout streetLayout;
    public final Button termsButton;
    public final CheckBox termsCheckBox;

    /**
     * Subclasses must pass the views in exactly this order. Neighbouring parameters of the same
     * type, such as the paired inputs and layouts, would swap silently if passed in the wrong
     * place.
     */
    public RegistrationBinding(Object bindingComponent, View view, TextInputEditText birthday, TextInputLayout birthdayLayout, Button registerButton, TextInputEditText city, TextInputLayout cityLayout, TextInputEditText email, TextInputLayout emailLayout, TextInputEditText emailRepeat, TextInputLayout emailRepeatLayout, TextInputEditText firstName, TextInputLayout firstNameLayout, TextInputEditText giftCode, TextInputEditText lastName, TextInputLayout lastNameLayout, TextInputEditText password, TextInputLayout passwordLayout, TextInputEditText passwordRepeat, TextInputLayout passwordRepeatLayout, TextInputEditText phone, TextInputEditText postCode, TextInputLayout postCodeLayout, Button privacyButton, CheckBox privacyCheckBox, AutoCompleteTextView salutation, TextInputLayout salutationLayout, TextInputEditText street, TextInputLayout streetLayout, Button termsButton, CheckBox termsCheckBox) {
        super(1, view, bindingComponent);
        this.birthday = birthday;
        this.birthdayLayout = birthdayLayout;
        this.registerButton = registerButton;
        this.city = city;
        this.cityLayout = cityLayout;
        this.email = email;
        this.emailLayout = emailLayout;
        this.emailRepeat = emailRepeat;
        this.emailRepeatLayout = emailRepeatLayout;
        this.firstName = firstName;
        this.firstNameLayout = firstNameLayout;
        this.giftCode = giftCode;
        this.lastName = lastName;
        this.lastNameLayout = lastNameLayout;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.passwordRepeat = passwordRepeat;
        this.passwordRepeatLayout = passwordRepeatLayout;
        this.phone = phone;
        this.postCode = postCode;
        this.postCodeLayout = postCodeLayout;
        this.privacyButton = privacyButton;
        this.privacyCheckBox = privacyCheckBox;
        this.salutation = salutation;
        this.salutationLayout = salutationLayout;
        this.street = street;
        this.streetLayout = streetLayout;
        this.termsButton = termsButton;
        this.termsCheckBox = termsCheckBox;
    }

    public abstract void setFragment(RegistrationFragment fragment);
}
