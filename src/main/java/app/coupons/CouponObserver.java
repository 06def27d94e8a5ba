/*
 * Reacts to values observed for a CouponRepository. The kind fixed at construction picks one of
 * three actions. Only kind 0 reads the value, which it casts to CouponLists; the other kinds act
 * on the repository whatever arrives.
 */
package app.coupons;

import androidx.lifecycle.f0_2;

import app.coupon.CouponLists;

import java.util.List;

/**
 * Acts by kind: 0 checks specialty names of a loaded list, 1 clears the filter b0_2, and
 * anything else starts a sync.
 */
public final class CouponObserver implements f0_2
{
    public final int kind;
    public final CouponRepository repo;

    public CouponObserver(CouponRepository repo, int kind)
    {
        this.kind = kind;
        this.repo = repo;
    }

    @Override
    public final void a(Object parameter)
    {
        switch(kind)
        {
            case 0:
            {
                CouponLists couponLists = (CouponLists)parameter;

                // A null CouponLists, or one whose coupon list is null or empty, triggers nothing.
                if(couponLists != null)
                {
                    List couponList = couponLists.couponList;

                    if(couponList != null && !couponList.isEmpty())
                        repo.ensureSpecialtyNames(couponLists.couponList);
                }
                break;
            }

            case 1:
                // This drops only the repository's reference to the filter live data; the object
                // itself is not touched here.
                repo.filterLiveData = null;
                break;

            default:
                // syncCoupons queues DbRunnable kind 1 on the repository executor and returns at
                // once.
                repo.syncCoupons();
                break;
        }
    }
}
