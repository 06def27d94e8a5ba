/*
 * Implements the androidx Observer for a coupon overview screen, with the variant fixed at
 * construction choosing the branch. Variant 0 shows each SnackbarMessage on the binding's root
 * view. Any other variant takes a Boolean. When that value is false or null and the current sort
 * mode is BOUGHT or WATCHLIST, it resets the mode to NORMAL and navigates to the coupon overview
 * with scrollToTop set to true.
 */
package app.coupons2;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.binding.ListBinding;
import app.coupon2.OfferKind;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.couponOverview.CouponOverviewFragment;

import e2.w_2;

import java.util.HashMap;

import app.compat2.q1_2;

public final class CouponStateObserver
    implements Observer
{

    public final int variant;
    public final ListBinding binding;
    public final CouponOverviewFragment fragment;

    public CouponStateObserver(CouponOverviewFragment coupondetailfragment, ListBinding couponoverviewbinding, int i)
    {
        variant = i;
        fragment = coupondetailfragment;
        binding = couponoverviewbinding;
    }

    @Override
    public final void onChanged(Object obj)
    {
        switch (variant)
        {
        case 0:
            SnackbarMessage snackbarmessage = (SnackbarMessage)obj;
            snackbarmessage.showSnackbar(binding.getRoot(), fragment);
            return;

        default:
            Boolean obj2 = (Boolean)obj;
            ListBinding couponoverviewbinding = binding;
            CouponOverviewFragment couponoverviewfragment = fragment;
            boolean flag1;
            if (obj2 != null)
            {
                flag1 = obj2.booleanValue();
            } else
            {
                flag1 = false;
            }
            // A false or missing value sends bought and watchlist lists back to the normal overview.
            if (!flag1)
            {
                // A null mode throws with the message below instead of falling through to the
                // comparison.
                OfferKind offerkind = couponoverviewfragment.viewModel.formModel.state.sortMode.d();
                if (offerkind == null)
                {
                    throw new NullPointerException("coupon type can not be null");
                }
                if (offerkind == OfferKind.BOUGHT || offerkind == OfferKind.WATCHLIST)
                {
                    couponoverviewfragment.viewModel.formModel.setSortMode(OfferKind.NORMAL);
                    w_2 navcontroller = q1_2.b(couponoverviewbinding.getRoot());
                    HashMap hashmap = new HashMap();
                    Bundle bundle = new Bundle();
                    // The map was created just above and holds no entries, so the else branch runs
                    // and the bundle carries scrollToTop true, the key that
                    // CouponOverviewArgs.fromBundle reads.
                    if (hashmap.containsKey("scrollToTop"))
                    {
                        boolean flag = ((Boolean)hashmap.get("scrollToTop")).booleanValue();
                        bundle.putBoolean("scrollToTop", flag);
                    } else
                    {
                        bundle.putBoolean("scrollToTop", true);
                    }
                    navcontroller.n(R.id.action_global_nav_coupon_overview, bundle, null);
                    return;
                }
            }
            // A true value, or any other sort mode, leaves the state and navigation unchanged.
            break;
        }
    }
}
