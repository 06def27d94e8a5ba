/*
 * Holds the one required navigation argument, `couponId`, read from a `Bundle`, and compares and
 * hashes instances by it. `fromBundle` is the only place shown that fills the map; a missing key
 * makes it throw `IllegalArgumentException`.
 */
package app.coupon.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class CouponDetailFragmentArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static CouponDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CouponDetailFragmentArgs couponDetailFragment = new CouponDetailFragmentArgs();
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(CouponDetailFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("couponId")) {
            throw new IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue");
        }
        long couponId = bundle.getLong("couponId");
        // The long is boxed into the untyped map; `getCouponId` unboxes it again.
        couponDetailFragment.arguments.put("couponId", couponId);
        return couponDetailFragment;
    }

    public long getCouponId() {
        // On an instance not built by `fromBundle` the map is empty, and unboxing the missing
        // value throws `NullPointerException`.
        return (long) arguments.get("couponId");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            CouponDetailFragmentArgs couponDetailFragmentArgs = (CouponDetailFragmentArgs) object;
            // If only one side holds `couponId` the two are unequal; otherwise the ids are
            // compared.
            return arguments.containsKey("couponId") != couponDetailFragmentArgs
                        .arguments
                        .containsKey("couponId")
                        ?
                            false
                    :
                            getCouponId() == couponDetailFragmentArgs.getCouponId();
        }
        return false;
    }

    public int hashCode() {
        long id = getCouponId();
        // Folds the high 32 bits into the low ones, then adds 31. Example: id 5 gives 36; id 2^32
        // gives `(int) (2^32 ^ 1)` = 1, so 32.
        return 31 + (int) (id ^ (id >>> 32));
    }

    public String toString() {
        return "CouponDetailFragmentArgs{couponId=" + getCouponId() +
                "}";
    }
}
