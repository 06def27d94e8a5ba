package partner;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;

/**
 * The view model of the partner screen: the repository that looks scanned codes up, and the live
 * data their coupons arrive in.
 */
public final class PartnerViewModel extends ViewModel {

    public CouponViewModel couponViewModel;
    public final e0_2 couponResult = new e0_2();
}
