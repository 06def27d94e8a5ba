/*
 * Routes a result back into a CouponOverviewFragment's adapter, with the handler chosen by the
 * variant fixed at construction. Both branches drop the result once the fragment has no context.
 */
package app.coupons2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import de.elvano.mgmobile.ui.couponOverview.CouponOverviewFragment;

import java.util.Map;

public final class CouponResultCallback
    implements ActivityResultCallback
{

    public final int variant;
    public final CouponOverviewFragment fragment;

    public CouponResultCallback(CouponOverviewFragment coupondetailfragment, int i)
    {
        variant = i;
        fragment = coupondetailfragment;
    }

    @Override
    public final void onActivityResult(Object obj)
    {
        // Variant 0 receives an activity result, any other variant a permission result map.
        switch (variant)
        {
        case 0:
            ActivityResult activityresult = (ActivityResult)obj;
            CouponOverviewFragment couponoverviewfragment = fragment;
            // getContext returns null while the fragment is not attached, so the result is dropped
            // then.
            if (couponoverviewfragment.getContext() != null)
            {
                // Only the result code is forwarded; the ActivityResult's data intent is not read.
                couponoverviewfragment.adapter.handleActivityResult(activityresult.getResultCode(), couponoverviewfragment.getActivity(), couponoverviewfragment.sharedViewModel);
                return;
            }
            break;

        default:
            // Only the map's keys are forwarded, as a String array, and its values are not read.
            // This branch also needs a non-null activity and passes sortLauncher along.
            Map map = (Map)obj;
            CouponOverviewFragment couponoverviewfragment1 = fragment;
            if (couponoverviewfragment1.getContext() != null && couponoverviewfragment1.getActivity() != null)
            {
                couponoverviewfragment1.adapter.handlePermissionsResult((String[])map.keySet().toArray(new String[0]), couponoverviewfragment1.getContext(), couponoverviewfragment1.getActivity(), couponoverviewfragment1.sharedViewModel, couponoverviewfragment1.sortLauncher);
                return;
            }
            break;
        }
    }
}
