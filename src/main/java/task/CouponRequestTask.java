package task;

import api.repository.ApiCouponCallback;
import api.repository.CouponViewModel;

import app.settings.AppSettings;

import inject.InstanceProvider;

/**
 * Asks the server for the user's vote on a bought coupon, named by its code checksum and hash;
 * the answer is stored as the coupon's vote.
 */
public final class CouponRequestTask implements Runnable {
    public final CouponViewModel viewModel;
    public final String codeChecksum;
    public final String codeHash;
    public final long couponId;

    public CouponRequestTask(CouponViewModel viewModel, String codeChecksum, String codeHash, long couponId) {
        this.viewModel = viewModel;
        this.codeChecksum = codeChecksum;
        this.codeHash = codeHash;
        this.couponId = couponId;
    }

    @Override
    public void run() {
        final int[] attempts = {0};
        viewModel.api.getVoteData(viewModel.oswsId, codeChecksum, codeHash)
                .enqueue(new ApiCouponCallback(viewModel, viewModel,
                        (AppSettings) ((InstanceProvider) viewModel.appCache).get(), attempts, couponId, 1));
    }
}
