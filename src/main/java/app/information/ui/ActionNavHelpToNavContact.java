/*
 * A navigation direction from the help screen to the contact screen that carries two optional
 * arguments, couponId and isComplain, in a map. getArguments, the getters and equals all read the
 * same map, and a missing key counts as 0 or false. The direction is passed to
 * NavController.navigate.
 */
package app.information.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import de.elvano.mgmobile.R;

import java.util.HashMap;

public final class ActionNavHelpToNavContact implements NavDirections {
    /**
     * Raw map, so a value of the wrong type only fails when it is cast to Long or Boolean on read.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Both keys always go into the bundle, so the contact screen gets 0 and false when nothing
        // was put.
        if (this.arguments.containsKey("couponId")) {
            bundle.putLong("couponId", ((Long) this.arguments.get("couponId")).longValue());
        } else {
            bundle.putLong("couponId", 0);
        }
        if (this.arguments.containsKey("isComplain")) {
            bundle.putBoolean("isComplain", ((Boolean) this.arguments.get("isComplain")).booleanValue());
        } else {
            bundle.putBoolean("isComplain", false);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_nav_help_to_nav_contact;
    }

    /**
     * Returns 0L when couponId was never put, matching getArguments.
     */
    public final long getCouponId() {
        if (!this.arguments.containsKey("couponId")) {
            return 0L;
        }
        return ((Long) this.arguments.get("couponId")).longValue();
    }

    /**
     * Returns false when isComplain was never put, matching getArguments.
     */
    public final boolean isComplain() {
        if (!this.arguments.containsKey("isComplain")) {
            return false;
        }
        return ((Boolean) this.arguments.get("isComplain")).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ActionNavHelpToNavContact.class == obj.getClass()) {
            ActionNavHelpToNavContact actionNavHelpToNavContact = (ActionNavHelpToNavContact) obj;
            // Key presence is compared as well as value, so a direction with couponId explicitly
            // set to 0 is not equal to one without the key, even though both build the same
            // bundle.
            if (this.arguments.containsKey("couponId") != actionNavHelpToNavContact.arguments.containsKey("couponId") || getCouponId() != actionNavHelpToNavContact.getCouponId() || this.arguments.containsKey("isComplain") != actionNavHelpToNavContact.arguments.containsKey("isComplain") || isComplain() != actionNavHelpToNavContact.isComplain()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the long into an int by XOR-ing its high and low halves; for couponId 0 and
        // isComplain false this gives (0 + 31) * 31 + 0 = 961, then 961 * 31 + actionId.
        int couponId = ((((int) (getCouponId() ^ (getCouponId() >>> 32))) + 31) * 31) + (isComplain() ? 1 : 0);
        return (couponId * 31) + getActionId();
    }

    @Override
    public final String toString() {
        return "ActionNavHelpToNavContact(actionId=" + getActionId() + "){couponId=" + getCouponId() + ", isComplain=" + isComplain() + "}";
    }
}
