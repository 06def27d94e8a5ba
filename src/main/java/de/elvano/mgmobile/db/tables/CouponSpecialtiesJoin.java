/*
 * Link row that ties a coupon id to a specialty id; equals and hashCode use only that pair.
 */
package de.elvano.mgmobile.db.tables;

public class CouponSpecialtiesJoin {

    public long couponId;

    public long specialtyId;

    public CouponSpecialtiesJoin() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CouponSpecialtiesJoin)) {
            return false;
        }
        CouponSpecialtiesJoin couponSpecialtiesJoin = (CouponSpecialtiesJoin) obj;
        return couponSpecialtiesJoin.couponId == this.couponId && couponSpecialtiesJoin.specialtyId == this.specialtyId;
    }

    @Override
    public final int hashCode() {
        // The high and low halves of each long are folded together with XOR. For couponId
        // 4294967297 (2^32 + 1), the halves 1 and 1 cancel to 0, so with specialtyId 3 the hash is
        // 31 * 0 + 3 = 3.
        int result = (int) (this.couponId ^ (this.couponId >>> 32));
        return 31 * result + (int) (this.specialtyId ^ (this.specialtyId >>> 32));
    }

    /**
     * The argument is ignored, so both ids stay 0.
     */
    public CouponSpecialtiesJoin(int i) {
    }
}
