/*
 * Receives the login response. A successful login stores the session id in outer.oswsId, may save
 * a changed API cookie, hands the user data to the user cache and delivers a persistent snackbar
 * to result. A rejected login delivers a snackbar carrying the server message. HTTP errors go
 * through checkResponse to outer.statusLiveData instead. Every path ends by calling notify on
 * outer.lock, waking one thread waiting on that monitor.
 */
package api.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.e0_2;

import inject.InstanceProvider;
import preferences.AppPreferencesProvider;
import app.settings.AppSettings;
import app.ui.SnackbarMessage;
import app.user.ImageLoader;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.api.jsonObjects.JsonSession;
import de.elvano.mgmobile.api.jsonObjects.JsonUserLogin;
import retrofit2.Call;
import retrofit2.Response;

public final class LoginCallback extends BaseCallback {
    public final CouponViewModel outer;
    public final boolean storeCookie;
    public final e0_2 result;

    public LoginCallback(CouponViewModel outer, CouponViewModel viewModel, AppSettings cache, boolean storeCookie, e0_2 result) {
        super(viewModel, cache);
        this.outer = outer;
        this.storeCookie = storeCookie;
        this.result = result;
    }

    @Override
    public void onFailure(Call chain, Throwable cause) {
        // The waiter is woken before the base handling because BaseCallback.onFailure can throw
        // for unmatched causes, which would otherwise skip the notify.
        synchronized (outer.lock) {
            outer.lock.notify();
        }
        super.onFailure(chain, cause);
    }

    @Override
    public void onResponse(Call chain, Response apiResult) {
        if (checkResponse(apiResult, outer.statusLiveData)) {
            JsonUserLogin jsonUserLogin = (JsonUserLogin) apiResult.body();

            if (jsonUserLogin != null) {
                final SnackbarMessage snackbar = new SnackbarMessage();

                if (jsonUserLogin.mType.equals("success") && jsonUserLogin.mData != null) {
                    // store session
                    JsonSession session = jsonUserLogin.mSession;
                    // Without a session in the body the previous oswsId is kept.
                    if (session != null) outer.oswsId = session.mOswsId;

                    // store cookie
                    if (storeCookie) {
                        final ImageLoader user = (ImageLoader) ((InstanceProvider) outer.userCache).get();
                        final String cookieNew = jsonUserLogin.mData.mApiCookie;
                        final String cookieOld = user.apiCookie;
                        // The cookie is written to memory and preferences only when it differs,
                        // and a missing old cookie counts as different. editor.apply() saves the
                        // preference asynchronously.
                        if (cookieOld == null || !cookieOld.equals(cookieNew)) {
                            user.apiCookie = cookieNew;
                            final AppPreferencesProvider cache2 = user.preferences;
                            final SharedPreferences.Editor editor = cache2.getPreferences().edit();
                            editor.putString(cache2.context
                                            .getString(R.string.preferences_user_api_cookie),
                                    cookieNew);
                            editor.apply();
                        }
                    }

                    // pass new session to caches
                    ((ImageLoader) ((InstanceProvider) outer.userCache).get()).setUser(jsonUserLogin.mData.toUserCache());

                    // login successful
                    snackbar.persistent = true;
                    // persistent set to true is what CouponViewModel.checkUserAndReLogin treats as
                    // a successful login.
                    snackbar.messageResId = R.string.login_login_snackBar;
                } else {
                    // Codes 206 and 207 set duration 402 and code 211 sets 401; any other code
                    // leaves the snackbar's default duration.
                    switch (jsonUserLogin.mCode) {
                        case 206:
                        case 207:
                            snackbar.duration = 402;
                            break;
                        case 211:
                            snackbar.duration = 401;
                            break;
                    }
                    snackbar.messageText = jsonUserLogin.mMessage;
                }

                // deliver login result
                result.i(snackbar);
            }
        }
        // notify pending thread
        synchronized (outer.lock) {
            outer.lock.notify();
        }
    }
}
