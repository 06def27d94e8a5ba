package app.coupon.ui;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModel;

import api.repository.CouponFetchTask;
import api.repository.CouponViewModel;

public final class LoadingViewModel extends ViewModel {
    public CouponViewModel repository;
    public final e0_2 result = new e0_2();
    /**
     * Built with kind 0, so every value it receives must be a HelpContent.
     */
    public final LiveDataForwarder resultObserver = new LiveDataForwarder(this.result, 0);

    /**
     * The live data the legend task posts to; result follows it.
     */
    public e0_2 data;

    /**
     * Loads the short symbol legend; result receives it.
     */
    public final void load() {
        CouponViewModel couponViewModel = this.repository;
        e0_2 data = a0.f_2.j(couponViewModel);
        this.data = data;
        CouponFetchTask couponFetchTask = new CouponFetchTask(couponViewModel, data, 1);
        // Queued on the executor before data.f is called with resultObserver, so the task may
        // already be running at that point.
        couponViewModel.executor.execute(couponFetchTask);
        data.f(this.resultObserver);
    }

    @Override
    public final void onCleared() {
        if (this.data != null) {
            this.data.j(this.resultObserver);
        }
    }
}
