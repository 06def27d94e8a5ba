/*
 * Asks the view model to load one coupon asynchronously when the observed CouponTables value is
 * null. Non-null values are ignored, and the loading runs through the repository's specialty
 * provider.
 */
package app.coupons;

import androidx.lifecycle.f0_2;

import api.repository.CouponViewModel;
import app.coupon.CouponTables;
import inject.InstanceProvider;

public final class RefreshObserver implements f0_2
{
    public final CouponRepository repo;
    public final long couponId;

    public RefreshObserver(CouponRepository repo, long couponId)
    {
        this.repo = repo;
        this.couponId = couponId;
    }

    @Override
    public final void a(Object parameter)
    {
        CouponTables ctables = (CouponTables)parameter;

        if(ctables == null)
            ((CouponViewModel)((InstanceProvider)repo.specialtyProvider).get()).loadCouponAsync(couponId);
    }
}
