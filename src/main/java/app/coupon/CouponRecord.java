/*
 * Groups a CouponTable with an untyped list of items, as a plain mutable data holder.
 */
package app.coupon;

import de.elvano.mgmobile.db.tables.CouponTable;

import java.util.ArrayList;

public final class CouponRecord {
    public ArrayList items;
    public CouponTable couponTable;
}
