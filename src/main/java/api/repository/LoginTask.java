package api.repository;

import inject.InstanceProvider;
import app.settings.AppSettings;

/**
 * Logs the user in and blocks until the login has finished.
 */
public final class LoginTask implements Runnable {
    /**
     * Supplies the API service, the session id, the settings and the loginLock monitor this task
     * waits on.
     */
    public final CouponViewModel repository;
    public final String email;
    public final String password;
    public final String apiCookie;
    public final boolean autoLogin;
    public final androidx.lifecycle.e0_2 resultLiveData;

    /**
     * Creates a login task.
     *
     * @param repository     The repository
     * @param email          The email
     * @param password       The password
     * @param apiCookie      The api cookie
     * @param autoLogin      Auto login flag
     * @param resultLiveData Result live data
     */
    public LoginTask(CouponViewModel repository, String email, String password, String apiCookie, boolean autoLogin, androidx.lifecycle.e0_2 resultLiveData) {
        this.repository = repository;
        this.email = email;
        this.password = password;
        this.apiCookie = apiCookie;
        this.autoLogin = autoLogin;
        this.resultLiveData = resultLiveData;
    }

    /**
     * Does the task.
     */
    @Override
    public void run() {
        // The login call is only enqueued and returns at once. LoginCallback gets the same live
        // data and is expected to notify loginLock when it is done; it is enqueued while the lock
        // is held, so its notify cannot come before the wait.
        synchronized (repository.lock) {
            repository.api.login(repository.oswsId, email, password, apiCookie)
                    .enqueue(new LoginCallback(repository, repository, (AppSettings) ((InstanceProvider) repository.appCache).get(), autoLogin, resultLiveData));
            // Wait until the login callback has finished
            try {
                // Releases the monitor while waiting, so the callback can take it to call notify.
                repository.lock.wait();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the task still falls through to clear the
                // in-progress flag.
                e.printStackTrace();
            }
        }
        // Cleared in every case, after a normal wake-up or an interrupt, so that a later login can
        // start.
        repository.requestPending = Boolean.FALSE;
    }
}
