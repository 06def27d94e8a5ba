/*
 * Single callback that receives a CouponTable together with a View.
 */
package app.coupons2;

import android.view.View;

import de.elvano.mgmobile.db.tables.CouponTable;

public interface CouponClickHandler
{

    public abstract void onCouponClick(CouponTable couponTable, View view);
}
