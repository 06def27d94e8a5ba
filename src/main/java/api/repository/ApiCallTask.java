/*
 * Picks one background request by requestType and enqueues it on the repository's api. Each
 * response goes to a callback built from the repository and the AppSettings taken from appCache.
 * Codes 0, 1 and 2 load user data, accept the terms and log out. Code 3 sends nothing and may
 * instead park the running thread on the executor's monitor. Any other value loads the bought
 * coupon list.
 */
package api.repository;

import inject.InstanceProvider;
import app.settings.AppSettings;
import android.util.Log;

/**
 * Runs one of the repository's background requests, selected by the request type.
 */
public final class ApiCallTask implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 3 fall through to the default coupon-list
     * request.
     */
    public final int requestType;
    public final CouponViewModel repository;

    public ApiCallTask(CouponViewModel repository, int requestType) {
        this.requestType = requestType;
        this.repository = repository;
    }

    public void run() {
        switch (requestType) {
            case 0 -> {
                // A fresh one-element array per call, so the callback gets its own mutable counter
                // starting at zero.
                int[] counter = {0};
                repository.api.getUserData(repository.oswsId)
                        .enqueue(new ApiResponseCallback(repository, repository, (AppSettings) ((InstanceProvider) repository.appCache).get(), counter, 1));
            }
            case 1 -> {
                int[] counter = {0};
                repository.api.acceptTerms(repository.oswsId)
                        .enqueue(new ApiResponseCallback(repository, repository, (AppSettings) ((InstanceProvider) repository.appCache).get(), counter, 3));
            }
            case 2 -> repository.api.logout(repository.oswsId)
                    .enqueue(new ConfigCallback(repository, repository, (AppSettings) ((InstanceProvider) repository.appCache).get(), 1));
            case 3 -> {
                // Block the request thread until the server connection is back
                NoServerConnectionException error = (NoServerConnectionException) repository.statusLiveData.d();
                // With no error, or one that is not dismissable, this case does nothing and the
                // task ends at once.
                if (error != null && error.dismissable) {
                    try {
                        // wait needs the executor's monitor held, otherwise it throws
                        // IllegalMonitorStateException.
                        synchronized (repository.executor) {
                            // Stays blocked until something calls notify on the executor. An
                            // interrupt is logged and the task ends.
                            repository.executor.wait();
                        }
                    } catch (InterruptedException e) {
                        Log.w(repository.TAG, "ApiRepository: Request Thread interrupted", e);
                    }
                }
            }
            default -> {
                int[] counter = {0};
                // Asks for up to 1000 coupons in the bought category, in the min output form.
                repository.api.getCouponListByCategory(repository.oswsId, 1000, "bought", "min")
                        .enqueue(new ApiResponseCallback(repository, repository, (AppSettings) ((InstanceProvider) repository.appCache).get(), counter, 2));
            }
        }
    }
}
