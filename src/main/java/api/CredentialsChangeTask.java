package api;

import androidx.lifecycle.e0_2;

import api.repository.ApiResponseHandler;
import api.repository.CouponViewModel;

import app.settings.AppSettings;

import inject.InstanceProvider;

/**
 * Changes the user's login: kind 0 the password (current, then new password), kind 1 the e-mail
 * (new e-mail, then the password). The answer goes to the result as a snackbar message.
 */
public final class CredentialsChangeTask implements Runnable {
    public final CouponViewModel repository;
    public final String first;
    public final String second;
    public final e0_2 result;
    public final int kind;

    public CredentialsChangeTask(CouponViewModel repository, String first, String second, e0_2 result, int kind) {
        this.repository = repository;
        this.first = first;
        this.second = second;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        final AppSettings settings = (AppSettings) ((InstanceProvider) repository.appCache).get();
        final int[] attempts = {0};
        if (kind == 0) {
            repository.api.changePassword(repository.oswsId, first, second)
                    .enqueue(new ApiResponseHandler(repository, repository, settings, attempts, result, 1));
        } else {
            repository.api.changeEmail(repository.oswsId, second, first)
                    .enqueue(new ApiResponseHandler(repository, repository, settings, attempts, result, 2));
        }
    }
}
