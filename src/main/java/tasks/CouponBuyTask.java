/*
 * Sends the buy request for one coupon id through the repository's API and hands the answer to a
 * callback, together with the repository, the app settings from its cache provider, an attempt
 * counter and the result holder.
 */
package tasks;

import androidx.lifecycle.e0_2;

import api.repository.ApiPaymentCallback;
import api.repository.CouponViewModel;

import app.settings.AppSettings;

import inject.InstanceProvider;

/**
 * Buys the coupon from the user's balance; the answer goes to the result as a snackbar message.
 */
public final class CouponBuyTask implements Runnable {
    public final CouponViewModel repository;
    public final long couponId;
    public final e0_2 result;

    public CouponBuyTask(CouponViewModel repository, long couponId, e0_2 result) {
        this.repository = repository;
        this.couponId = couponId;
        this.result = result;
    }

    @Override
    public void run() {
        // A one-element array, so code that receives it can change the count; each run starts a
        // fresh counter at 0.
        final int[] attempts = {0};
        repository.api.buyCouponAsUser(repository.oswsId, couponId)
                .enqueue(new ApiPaymentCallback(repository, repository,
                        (AppSettings) ((InstanceProvider) repository.appCache).get(), couponId, attempts, result));
    }
}
