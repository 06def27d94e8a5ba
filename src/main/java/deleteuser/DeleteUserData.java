package deleteuser;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import api.repository.CouponViewModel;

/**
 * The state of the delete account form: the user's e-mail and the password that confirms the
 * deletion.
 */
public final class DeleteUserData extends ViewModel {
    public final String tag = DeleteUserData.class.getCanonicalName();
    public CouponViewModel repository;
    public b0_2 user;
    public String email;
    public String password;
}
