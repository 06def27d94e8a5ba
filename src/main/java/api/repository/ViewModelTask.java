/*
 * Runnable that carries two ints to one of three jobs chosen by kind. Kind 0 fetches payments with
 * valueA and valueB in that order. Kind 1 loads the coupon list with valueA as limit and valueB as
 * offset. Any other kind updates a PagingTask target and refreshes it only when something changed.
 * CouponViewModel.loadNextOffset passes (nextOffset, 15) with kind 0, and loadNextPage passes (15,
 * nextPage) with kind 1.
 */
package api.repository;

import app.core2.CouponListCallback;
import app.dispatch.PagingTask;
import inject.InstanceProvider;
import app.settings.AppSettings;

public final class ViewModelTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int valueA;
    public final int valueB;

    public ViewModelTask(Object target, int valueA, int valueB, int kind) {
        this.kind = kind;
        this.target = target;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    @Override
    public void run() {
        int valueA = this.valueA;
        int valueB = this.valueB;
        switch (kind) {
            case 0: {
                final CouponViewModel viewModel = (CouponViewModel) target;
                final int[] attempts = {0};
                viewModel
                        .api.getPayments(viewModel.oswsId, valueA, valueB, "min")
                        .enqueue(new ApiResponseCallback(viewModel, viewModel,
                                (AppSettings) ((InstanceProvider) viewModel.appCache).get(),
                                attempts, 0));
                break;
            }
            case 1: {
                final CouponViewModel viewModel = (CouponViewModel) target;
                viewModel.getCouponList(viewModel.sessionManager.state, valueA, valueB,
                        new CouponListCallback(viewModel, 20));
                break;
            }
            default: {
                final PagingTask target = (PagingTask) this.target;
                boolean changed = false;

                if (target.offset != valueA) {
                    target.offset = valueA;
                    changed = true;
                }

                // A changed limit always leads to refresh; with offset and limit both unchanged
                // the method returns without refresh. Example: offset going from 1 to 2 with limit
                // 15 kept refreshes once.
                if (target.limit != valueB) target.limit = valueB;
                else if (!changed) return;

                target.refresh();
                break;
            }
        }
    }
}
