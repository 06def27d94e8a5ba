/*
 * Holds the display fields of one coupon, its position and its coupon and detail table rows,
 * carried as a SnackbarMessage subtype.
 */
package app.coupon3;

import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import app.ui.SnackbarMessage;

public final class CouponData extends SnackbarMessage {
    public String code;
    public CouponDetailTable couponDetailTable;
    public CouponTable couponTable;
    public String description;
    public int index;
    /**
     * The note starts as null and stays so unless a caller sets it.
     */
    public String note = null;
    public String title;
    public String value;
}
