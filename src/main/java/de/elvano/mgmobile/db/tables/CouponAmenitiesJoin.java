/*
 * Link row that ties one coupon id to one amenity id. equals and hashCode both use exactly this
 * pair, so rows behave consistently as set members or map keys.
 */
package de.elvano.mgmobile.db.tables;

public class CouponAmenitiesJoin {
    public long couponId;
    public long amenityId;

    public CouponAmenitiesJoin() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CouponAmenitiesJoin)) {
            return false;
        }
        CouponAmenitiesJoin couponAmenitiesJoin = (CouponAmenitiesJoin) obj;
        return couponAmenitiesJoin.couponId == this.couponId && couponAmenitiesJoin.amenityId == this.amenityId;
    }

    @Override
    public final int hashCode() {
        // Standard folding of two longs: couponId 5 and amenityId 7 give 31 * 5 + 7 = 162.
        int result = (int) (this.couponId ^ (this.couponId >>> 32));
        return 31 * result + (int) (this.amenityId ^ (this.amenityId >>> 32));
    }

    public CouponAmenitiesJoin(int i) {
    }
}
