package app.offline.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import app.coupons.CouponRepository;

/**
 * All three fields start null and nothing here assigns them.
 */
public final class OfflineListViewModel extends ViewModel {
    public b0_2 couponsLiveData;
    public b0_2 errorLiveData;
    public CouponRepository repository;
}
