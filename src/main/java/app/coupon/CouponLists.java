/*
 * Extends the coupon and detail table pair with three untyped lists for coupons, details and
 * records.
 */
package app.coupon;

import java.util.ArrayList;

public final class CouponLists extends CouponTables {
    public ArrayList couponList, couponDetails, couponRecords;
}
