/*
 * A plain mutable holder that pairs a CouponTable with a CouponDetailTable; CouponLists extends
 * it.
 */
package app.coupon;

import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

public class CouponTables {
    public CouponTable couponTable;
    public CouponDetailTable detailTable;
}
