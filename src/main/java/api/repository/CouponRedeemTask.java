/*
 * Runnable that sends a vote for the coupon to the server and hands amount, discount and the
 * result container to the ApiVoteCallback that receives the answer.
 */
package api.repository;

import androidx.lifecycle.e0_2;

import inject.InstanceProvider;
import app.settings.AppSettings;

public final class CouponRedeemTask implements Runnable {
    public final CouponViewModel viewModel;
    public final String couponId;
    public final String couponCode;
    public final float discount;
    public final long amount;
    public final e0_2 result;

    public CouponRedeemTask(CouponViewModel viewModel, String couponId, String couponCode,
                            float discount, long amount, e0_2 result) {
        this.viewModel = viewModel;
        this.couponId = couponId;
        this.couponCode = couponCode;
        this.discount = discount;
        this.amount = amount;
        this.result = result;
    }

    @Override
    public void run() {
        final float discount = this.discount;
        final long amount = this.amount;
        final e0_2 result = this.result;
        final int[] attempts = {0};
        // The vote value is 1 plus the discount, so a discount of 0.25 sends 1.25 and a discount
        // of 0 sends 1.
        viewModel
                .api.setVote(viewModel.oswsId, couponId, couponCode, 1f + discount)
                .enqueue(new ApiVoteCallback(
                        viewModel, viewModel, (AppSettings) ((InstanceProvider) viewModel.appCache).get(),
                        attempts, amount, discount, result));
    }
}
