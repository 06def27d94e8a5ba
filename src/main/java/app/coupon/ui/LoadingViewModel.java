package app.coupon.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.repository.CouponFetchTask;
import api.repository.CouponViewModel;

public final class LoadingViewModel extends ViewModel {
    public CouponViewModel repository;
    public final MutableLiveData result = new MutableLiveData();
    /**
     * Built with kind 0, so every value it receives must be a HelpContent.
     */
    public final LiveDataForwarder resultObserver = new LiveDataForwarder(this.result, 0);

    @Override
    public final void onCleared() {
        CouponViewModel couponViewModel = this.repository;
        MutableLiveData data = a0.f_2.j(couponViewModel);
        CouponFetchTask couponFetchTask = new CouponFetchTask(couponViewModel, data, 1);
        // Queued on the executor before data.j is called with resultObserver, so the task may
        // already be running at that point.
        couponViewModel.executor.execute(couponFetchTask);
        data.j(this.resultObserver);
    }
}
