package app.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;

import cache.OfflineListResponse;

import de.elvano.mgmobile.R;

import inject.InstanceProvider;

import preferences.AppPreferencesProvider;

/**
 * The app's user: the stored api cookie that logs the user in again, and the current user.
 */
public final class ImageLoader {

    public final AppPreferencesProvider preferences;
    /**
     * Supplies the repository that runs a login.
     */
    public final InstanceProvider repositoryProvider;
    /**
     * The api cookie of the last login that kept it; null or empty when there is none.
     */
    public String apiCookie;
    /**
     * The current user; a new {@link OfflineListResponse} while nobody is logged in.
     */
    public final e0_2 stateLiveData = new e0_2(new OfflineListResponse());
    /**
     * Receives the result of the last login started by {@link #getLoginResult()}.
     */
    public e0_2 loginResult;

    public ImageLoader(AppPreferencesProvider preferences, InstanceProvider repositoryProvider) {
        this.preferences = preferences;
        this.repositoryProvider = repositoryProvider;
        this.apiCookie = preferences.getPreferences()
                .getString(preferences.context.getString(R.string.preferences_user_api_cookie), null);
    }

    /**
     * @return whether a user is logged in: the current user has a user id
     */
    public boolean isLoggedIn() {
        return ((OfflineListResponse) stateLiveData.d()).userId != null;
    }

    /**
     * @return whether a stored api cookie can log the user in
     */
    public boolean hasCredentials() {
        return apiCookie != null && !apiCookie.isEmpty();
    }

    /**
     * Logs the user in again with the stored api cookie, unless a login is already running.
     *
     * @return the live data that receives the result of the last login started here, or null
     */
    public LiveData getLoginResult() {
        final e0_2 result = new e0_2();
        if (((CouponViewModel) repositoryProvider.get()).tryLogin(apiCookie, result, true)) {
            loginResult = result;
        }
        return loginResult;
    }

    /**
     * Makes the given user the current one; null for nobody.
     */
    public void setUser(OfflineListResponse user) {
        stateLiveData.i(user != null ? user : new OfflineListResponse());
    }
}
