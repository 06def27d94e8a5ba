package app.registration;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;

/**
 * The state of the registration form, as the binding writes it back and the register click reads
 * it.
 */
public final class RegistrationViewModel extends ViewModel {
    public final String tag = RegistrationViewModel.class.getCanonicalName();
    public CouponViewModel repository;
    public String email;
    public String emailRepeat;
    public String password;
    public String passwordRepeat;
    /**
     * The form of address, the entry picked in salutation_choices: 1 female, 2 male; 0 is no
     * answer.
     */
    public int salutation;
    public String firstName;
    public String lastName;
    public String street;
    public String postCode;
    public String city;
    /**
     * The birthday as picked, e.g. "7.1.1990".
     */
    public final e0_2 birthday = new e0_2();
    public String phone;
    public String giftCode;
    public Boolean termsAccepted = Boolean.FALSE;
    public Boolean privacyAccepted = Boolean.FALSE;
}
