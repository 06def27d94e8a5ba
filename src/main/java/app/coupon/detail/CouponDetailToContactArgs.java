/*
 * Navigation directions for the coupon-detail-to-contact action, carrying an optional coupon id
 * and complaint flag in the public arguments map. Callers put boxed Long and Boolean values under
 * couponId and isComplain. getArguments turns them into a Bundle, writing 0L and false for keys
 * never put, and the getters apply the same defaults. equals also compares which keys are present,
 * so two instances yielding identical bundles can still be unequal.
 */
package app.coupon.detail;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import de.elvano.mgmobile.R;

import java.util.HashMap;

public final class CouponDetailToContactArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public long getCouponId() {
        // Returns 0L when "couponId" was never put, matching getArguments.
        // equals and hashCode call this getter without checking the key first.
        if (!arguments.containsKey("couponId")) {
            return 0L;
        }
        return (long) arguments.get("couponId");
    }

    @SuppressWarnings("unchecked")
    public boolean isComplain() {
        // An absent key reads as false. A stored value must be a Boolean, or the unboxing cast
        // throws.
        if (!arguments.containsKey("isComplain")) {
            return false;
        }
        return (boolean) arguments.get("isComplain");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Both keys are always written, so the destination never sees a missing couponId or
        // isComplain.
        if (arguments.containsKey("couponId")) {
            long couponId = (long) arguments.get("couponId");
            __result.putLong("couponId", couponId);
        } else {
            __result.putLong("couponId", 0L);
        }
        if (arguments.containsKey("isComplain")) {
            boolean isComplain = (boolean) arguments.get("isComplain");
            __result.putBoolean("isComplain", isComplain);
        } else {
            __result.putBoolean("isComplain", false);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_coupon_detail_to_nav_contact;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CouponDetailToContactArgs that = (CouponDetailToContactArgs) object;
        // Presence is compared before value. An instance with couponId put as 0 and one without it
        // return the same getter value, yet are not equal.
        if (arguments.containsKey("couponId") != that.arguments.containsKey("couponId")) {
            return false;
        }
        if (getCouponId() != that.getCouponId()) {
            return false;
        }
        if (arguments.containsKey("isComplain") != that.arguments.containsKey("isComplain")) {
            return false;
        }
        if (isComplain() != that.isComplain()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by XOR of its halves. Presence is not hashed, which
        // stays consistent with equals because equal instances have equal values. For couponId 5
        // and isComplain true, 1 becomes 36, then 1117, then 1117*31 plus the action id.
        result = 31 * result + (int) (getCouponId() ^ (getCouponId() >>> 32));
        result = 31 * result + (isComplain() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionNavCouponDetailToNavContact(actionId=" + getActionId() + "){"
                + "couponId=" + getCouponId()
                + ", isComplain=" + isComplain()
                + "}";
    }
}
