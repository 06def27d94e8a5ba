package de.elvano.mgmobile.db.tables;

/**
 * One website of a coupon: the coupon's id, the place of the website in the coupon's list and the
 * address.
 */
public class CouponWebsiteTable {
    public long id;
    public int index;
    public String website;

    public CouponWebsiteTable() {
    }

    /**
     * The argument is ignored.
     */
    public CouponWebsiteTable(int i) {
    }
}
