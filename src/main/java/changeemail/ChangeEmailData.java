package changeemail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import api.repository.CouponViewModel;

/**
 * The state of the change e-mail form: the new e-mail twice and the password that confirms it.
 */
public final class ChangeEmailData extends ViewModel {
    public final String TAG = ChangeEmailData.class.getCanonicalName();
    public CouponViewModel repository;
    public b0_2 userLiveData;
    public String email;
    public String emailRepeat;
    public String password;
}
