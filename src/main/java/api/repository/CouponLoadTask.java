/*
 * Runnable that, by kind, starts a watchlist or coupon request for the current session id. Kind 0
 * removes the entry for timestamp from the watchlist, 1 adds it, and any other value fetches that
 * coupon by id in "min" form. CouponViewModel.loadCouponAsync creates it with kind 2 and passes
 * the coupon id in timestamp, so timestamp serves as the item id in every branch.
 */
package api.repository;

import inject.InstanceProvider;
import app.settings.AppSettings;

public final class CouponLoadTask implements Runnable {
    public final int kind;
    public final CouponViewModel viewModel;
    public final long timestamp;

    public CouponLoadTask(CouponViewModel viewModel, long timestamp, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final long timestamp = this.timestamp;
                // Each branch makes its own counter starting at 0, giving every enqueued request a
                // fresh count.
                final int[] attempts = {0};
                viewModel
                        .api.removeFromWatchlist(viewModel.oswsId, timestamp)
                        .enqueue(new ApiCouponCallback(viewModel, viewModel,
                                (AppSettings) ((InstanceProvider) viewModel.appCache).get(),
                                attempts, timestamp, 0));
                break;
            }
            case 1: {
                final long timestamp = this.timestamp;
                final int[] attempts = {0};
                viewModel
                        .api.addToWatchlist(viewModel.oswsId, timestamp)
                        .enqueue(new ApiCouponCallback(viewModel, viewModel,
                                (AppSettings) ((InstanceProvider) viewModel.appCache).get(),
                                attempts, timestamp, 2));
                break;
            }
            default: {
                final int[] attempts = {0};
                viewModel
                        .api.getCouponById(viewModel.oswsId, timestamp, "min")
                        .enqueue(new ApiResponseCallback(viewModel, viewModel,
                                (AppSettings) ((InstanceProvider) viewModel.appCache).get(),
                                attempts, 4));
                break;
            }
        }
    }
}
