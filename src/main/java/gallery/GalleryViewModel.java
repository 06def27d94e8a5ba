/*
 * Holds the gallery screen's coupon ID, repository and live data; only liveData is created here,
 * and the other fields must be assigned from outside.
 */
package gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import app.coupons.CouponRepository;

public final class GalleryViewModel extends ViewModel {
    public LiveData callback;
    public CouponRepository repository;
    final public e0_2 liveData = new e0_2();
    public long couponId;

    public GalleryViewModel() {
    }
}
