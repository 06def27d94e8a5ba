/*
 * Watches one coupon's value. When the value is null, it queues ExecuteTask kind 1 on the
 * repository executor; that task reaches the repository through this observer, reads the coupon's
 * code fields and starts a request. In every case it then passes itself to liveData.j.
 */
package app.coupons;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.f0_2;

public final class PendingObserver implements f0_2
{
    public final CouponRepository repo;
    public final long couponId;
    public final b0_2 liveData;

    public PendingObserver(CouponRepository repo, long couponId, b0_2 liveData)
    {
        this.repo = repo;
        this.couponId = couponId;
        this.liveData = liveData;
    }

    @Override
    public final void a(Object parameter)
    {
        // The cast means a non-null value of any type other than Float throws.
        if((Float)parameter == null)
            repo.executor.execute(new ExecuteTask(1, couponId, this));

        liveData.j(this);
    }
}
