package changepassword;

import androidx.lifecycle.ViewModel;

import api.repository.CouponViewModel;

/**
 * The state of the change password form: the current password and the new one twice.
 */
public final class ChangePasswordData extends ViewModel {
    public CouponViewModel repository;
    public String currentPassword;
    public String newPassword;
    public String confirmPassword;
}
