/*
 * Stores a navigation direction's two arguments, couponId and isComplain, in one map and turns
 * them into a Bundle, filling in 0L and false for any key never put. The getters, equals, hashCode
 * and toString all read the same two keys, so the map is the only state. b() supplies the action
 * id that the bundle travels with.
 */
package app.coupon.ui;

import android.os.Bundle;

import de.elvano.mgmobile.R;

import e2.f0_2;

import java.util.HashMap;

public final class ActionGlobalNavContact implements f0_2 {
    /**
     * The value under couponId must be a Long and the value under isComplain a Boolean. Any other
     * type fails the casts with ClassCastException, and a null value fails unboxing with
     * NullPointerException.
     */
    public final HashMap arguments = new HashMap<>();

    /**
     * Both keys are always written, so the receiving side never finds a key missing from the
     * bundle.
     */
    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        HashMap args = this.arguments;
        if (args.containsKey("couponId")) {
            bundle.putLong("couponId", (Long) args.get("couponId"));
        } else {
            bundle.putLong("couponId", 0L);
        }
        if (args.containsKey("isComplain")) {
            bundle.putBoolean("isComplain", (Boolean) args.get("isComplain"));
        } else {
            bundle.putBoolean("isComplain", false);
        }
        return bundle;
    }

    @Override
    public final int b() {
        return R.id.action_global_nav_contact;
    }

    /**
     * Returns 0L when couponId was never put, matching getArguments.
     */
    public final long getCouponId() {
        if (!arguments.containsKey("couponId")) {
            return 0L;
        }
        return (Long) arguments.get("couponId");
    }

    public final boolean getIsComplain() {
        if (!arguments.containsKey("isComplain")) {
            return false;
        }
        return (Boolean) arguments.get("isComplain");
    }

    /**
     * Key presence is compared as well as value. An empty map and one holding couponId=0L are
     * unequal, even though both getters return 0.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class c = o.getClass();
            if (ActionGlobalNavContact.class == c) {
                ActionGlobalNavContact other = (ActionGlobalNavContact) o;
                HashMap args = this.arguments;
                boolean containsKey = args.containsKey("couponId");
                HashMap otherArgs = other.arguments;
                if (containsKey != otherArgs.containsKey("couponId")) {
                    return false;
                }
                if (getCouponId() != other.getCouponId()) {
                    return false;
                }
                if (args.containsKey("isComplain") != otherArgs.containsKey("isComplain")) {
                    return false;
                }
                return getIsComplain() == other.getIsComplain();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds couponId's high 32 bits into its low ones, then adds isComplain as 0 or 1. For
        // example, couponId 5 and false give (5+31)*31=1116, then 1116*31+2131361872=2131396468.
        int i = ((int) (getCouponId() ^ getCouponId() >>> 32) + 31) * 31;
        // 2131361872 is the action id of this direction.
        return ((getIsComplain() ? 1 : 0) + i) * 31 + 2131361872;
    }

    @Override
    public final String toString() {
        return "ActionGlobalNavContact(actionId=2131361872){couponId=" + getCouponId() + ", isComplain=" + getIsComplain() + "}";
    }
}
