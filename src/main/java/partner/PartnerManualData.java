package partner;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;

/**
 * The view model of the manual input dialog: the typed code, the repository that looks it up, and
 * the live data its coupon arrives in.
 */
public final class PartnerManualData extends ViewModel {

    public String text;
    public CouponViewModel couponViewModel;
    public final e0_2 liveData = new e0_2();
}
