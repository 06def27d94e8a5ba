/*
 * Forwards two callbacks from its v0_2 base to CouponOverviewFragment.handleScrollState, always
 * for the same fragment and RecyclerView.
 */
package app.coupons2;

import androidx.recyclerview.widget.RecyclerView;

import de.elvano.mgmobile.ui.couponOverview.CouponOverviewFragment;

import app.recycler.v0_2;

/**
 * Both callbacks go through handleScrollState on the fragment's list.
 */
public final class CouponScrollListener extends v0_2
{

    public final CouponOverviewFragment fragment;
    public final RecyclerView recyclerView;

    public CouponScrollListener(CouponOverviewFragment coupondetailfragment, RecyclerView recyclerview)
    {
        fragment = coupondetailfragment;
        recyclerView = recyclerview;
    }

    @Override
    public final void d(int i, int j)
    {
        // The first argument is forwarded as the state, and the second is ignored.
        CouponOverviewFragment.handleScrollState(fragment, recyclerView, i);
    }

    @Override
    public final void e(int i, int j)
    {
        // This callback forwards 0 whatever its arguments are.
        CouponOverviewFragment.handleScrollState(fragment, recyclerView, 0);
    }
}
