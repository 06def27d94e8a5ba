package login;

import androidx.lifecycle.ViewModel;

import api.repository.CouponViewModel;

/**
 * The state of the login dialog: the typed e-mail and password, whether the session is kept, and
 * the repository that logs in.
 */
public final class LoginData extends ViewModel {
    public String email;
    public String password;
    public boolean stayLoggedIn;
    public CouponViewModel repository;
}
