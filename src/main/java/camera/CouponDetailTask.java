package camera;

import androidx.lifecycle.e0_2;

import api.repository.ApiVoteCallback;
import api.repository.CouponViewModel;
import app.settings.AppSettings;
import inject.InstanceProvider;

/**
 * Removes the user's own rating of a coupon, from an executor thread. The answer reaches the live
 * data as a message, persistent on success, as for a new rating.
 */
public final class CouponDetailTask implements Runnable {

    public final CouponViewModel viewModel;
    public final String codeChecksum;
    public final String codeHash;
    public final long couponId;
    public final e0_2 result;

    public CouponDetailTask(CouponViewModel viewModel, String codeChecksum, String codeHash, long couponId, e0_2 result) {
        this.viewModel = viewModel;
        this.codeChecksum = codeChecksum;
        this.codeHash = codeHash;
        this.couponId = couponId;
        this.result = result;
    }

    @Override
    public void run() {
        // On success the callback reloads the coupon and stores a rating of 0, which is no rating.
        int[] attempts = {0};
        viewModel.api.deleteVote(viewModel.oswsId, codeChecksum, codeHash)
                .enqueue(new ApiVoteCallback(viewModel, viewModel,
                        (AppSettings) ((InstanceProvider) viewModel.appCache).get(), attempts, couponId, 0f, result));
    }
}
