package changeuserdata;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import api.repository.CouponViewModel;

/**
 * The state of the change user data form. Name, salutation and birthday are shown only; street,
 * post code, city and phone can be changed, confirmed with the password.
 */
public final class ChangeUserDataState extends ViewModel {
    public final String TAG = ChangeUserDataState.class.getCanonicalName();
    public CouponViewModel repository;
    public b0_2 userLiveData;
    /**
     * The form of address as the server stores it: 1 female, 2 male.
     */
    public int salutation;
    public String salutationText;
    public String firstName;
    public String lastName;
    public String birthday;
    public String street;
    public String postCode;
    public String city;
    public String phone;
    public String password;
}
