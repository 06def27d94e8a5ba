package coupon.view;

import android.content.Context;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;

import java.util.Date;
import java.util.TimerTask;

/**
 * Marks the coupon as expired once its detail expiry time has passed.
 */
public final class ExpiryCheckTask extends TimerTask {
    public final CouponViewModel viewModel;
    public final Context context;

    public ExpiryCheckTask(CouponViewModel couponViewModel, Context context) {
        super();
        this.viewModel = couponViewModel;
        this.context = context;
    }

    @Override
    public final void run() {
        // This runs on the Timer thread, hence postValue instead of setValue.
        CouponViewModel couponViewModel = this.viewModel;
        CouponDetailTable value = (CouponDetailTable) couponViewModel.couponDetails.getValue();
        // validTo 0 means no expiry time, so the coupon never expires. Otherwise it is compared
        // as epoch milliseconds. cancel() stops later runs after the first hit.
        if (value != null && value.validTo != 0 && value.validTo < new Date().getTime()) {
            couponViewModel.buttonEnabled.postValue(Boolean.FALSE);
            couponViewModel.message.postValue(this.context.getString(R.string.coupon_view_coupon_expired));
            cancel();
        }
    }
}
