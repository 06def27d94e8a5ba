/*
 * Holds the account charge screen's selections and starts coupon fetches through repository, which
 * must be set before refresh is called. refresh creates a new status object, hands it to a
 * CouponFetchTask on the repository executor and keeps it in result.
 */
package app.ui.handlers;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import util.ObjectValidator;

import api.repository.CouponFetchTask;
import api.repository.CouponViewModel;

public final class ChargeViewModel extends ViewModel {
    public CouponViewModel repository;
    public boolean termsChecked;
    public boolean autoRenew;
    public e0_2 result;
    /**
     * Set by ItemClickListener kind 0, while selectedOption is set by RadioCheckListener.
     */
    public int selectedPosition = 0;
    public int selectedOption = 0;
    public b0_2 owner;

    public ChargeViewModel() {
        this.result = null;
    }

    public final void refresh() {
        CouponViewModel couponViewModel = this.repository;
        e0_2 liveData = ObjectValidator.createStatusData(couponViewModel);
        couponViewModel.executor.execute(new CouponFetchTask(couponViewModel, liveData, 0));
        this.result = liveData;
    }
}
