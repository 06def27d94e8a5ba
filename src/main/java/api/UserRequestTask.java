package api;

import androidx.lifecycle.e0_2;

import api.repository.ApiResponseHandler;
import api.repository.CouponViewModel;

import app.settings.AppSettings;

import inject.InstanceProvider;

/**
 * A request about the user's account confirmed with the password; kind 0 deletes the account,
 * which ends the session once the server agrees.
 */
public final class UserRequestTask implements Runnable {
    public final int kind;
    public final e0_2 result;
    public final CouponViewModel repository;
    public final String password;

    public UserRequestTask(int kind, e0_2 result, CouponViewModel repository, String password) {
        this.kind = kind;
        this.result = result;
        this.repository = repository;
        this.password = password;
    }

    @Override
    public void run() {
        final int[] attempts = {0};
        repository.api.deleteUser(repository.oswsId, password)
                .enqueue(new ApiResponseHandler(repository, repository,
                        (AppSettings) ((InstanceProvider) repository.appCache).get(), attempts, result, 11));
    }
}
