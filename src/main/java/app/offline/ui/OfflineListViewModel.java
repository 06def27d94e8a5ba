package app.offline.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import app.coupons.CouponRepository;

/**
 * All three fields start null; the fragment sets them: the current user, the paged stored coupons
 * and the coupon repository.
 */
public final class OfflineListViewModel extends ViewModel {
    public b0_2 couponsLiveData;
    public LiveData coupons;
    public CouponRepository repository;
}
