/*
 * Reads the gallery screen's two required arguments, a coupon ID and an image address, from a
 * Bundle into a map and gives them value semantics. fromBundle rejects a missing key or a null
 * address with IllegalArgumentException, so an instance it builds always holds both. An instance
 * from the no-argument constructor holds neither, and its getters and equals need couponId to be
 * present.
 */
package gallery;

import android.os.Bundle;

import java.util.HashMap;

public final class GalleryFragmentArgs {
    public final HashMap values;

    public GalleryFragmentArgs() {
        this.values = new HashMap();
    }

    public static GalleryFragmentArgs fromBundle(Bundle arguments) {
        GalleryFragmentArgs result = new GalleryFragmentArgs();
        // The class loader is set before reading, so the bundle can unmarshal its values with this
        // app's classes.
        arguments.setClassLoader(GalleryFragmentArgs.class.getClassLoader());
        // The checks nest in order: couponId is present, then imageAddress is present, then it is
        // non-null. The first failure decides the message.
        if (arguments.containsKey("couponId")) {
            long longValue = arguments.getLong("couponId");
            result.values.put("couponId", Long.valueOf(longValue));
            if (arguments.containsKey("imageAddress")) {
                String imageAddress = arguments.getString("imageAddress");
                if (imageAddress != null) {
                    result.values.put("imageAddress", imageAddress);
                    return result;
                }
                throw new IllegalArgumentException("Argument \"imageAddress\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"imageAddress\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue");
    }

    public long getCouponId() {
        // Unboxes the stored Long, so this throws NullPointerException when couponId was never
        // put.
        return (Long) this.values.get("couponId");
    }

    public String getImageAddress() {
        return (String) this.values.get("imageAddress");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || GalleryFragmentArgs.class != object.getClass()) {
            return false;
        }
        GalleryFragmentArgs that = (GalleryFragmentArgs) object;
        // Both key sets must match and the coupon IDs must be equal before the addresses are
        // compared; that comparison treats null safely.
        if (this.values.containsKey("couponId") != that.values.containsKey("couponId") || getCouponId() != that.getCouponId() || this.values.containsKey("imageAddress") != that.values.containsKey("imageAddress")) {
            return false;
        }
        if (getImageAddress() != null) {
            return getImageAddress().equals(that.getImageAddress());
        }
        return that.getImageAddress() == null;
    }

    public int hashCode() {
        int result = 1;
        // The long ID is folded to an int by XOR of its high and low halves, then combined with
        // base 31. For example, ID 5 folds to 5, so the result is (31 + 5) * 31 = 1116 plus the
        // address hash.
        result = ((result * 31 + ((int) (getCouponId() ^ (getCouponId() >>> 32)))) * 31) + (getImageAddress() != null ? getImageAddress().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "GalleryFragmentArgs{couponId=" + getCouponId() + ", imageAddress=" + getImageAddress() + "}";
    }
}
