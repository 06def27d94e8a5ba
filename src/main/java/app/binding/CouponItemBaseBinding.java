/*
 * Holds final references to the views of one coupon entry: seven numbered icons, five action
 * icons, eight text views, a badge, a progress bar and a nested RecyclerView, plus a public slot
 * for the CouponTable record they show. The constructor is the only place the views are assigned;
 * a concrete subclass supplies them and implements setCoupon to take a record.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

import de.elvano.mgmobile.db.tables.CouponTable;

public abstract class CouponItemBaseBinding extends i_2 {

	public static final int sLayoutVersion = 0;

	public final ImageView couponActionIconA;
	public final ImageView couponActionIconB;
	public final ImageView couponActionIconC;
	public final ImageView couponActionIconD;
	public final ImageView couponActionIconE;
	public final TextView couponCode;
	public final TextView couponDate;
	public final TextView couponDescription;
	public final TextView couponFooter;
	public final ImageView couponIconFifth;
	public final ImageView couponIconFirst;
	public final ImageView couponIconFourth;
	public final ImageView couponIconSecond;
	public final ImageView couponIconSeventh;
	public final ImageView couponIconSixth;
	public final ImageView couponIconThird;
	public final RecyclerView couponList;
	public final ImageView couponBadge;
	public final ProgressBar couponProgressBar;
	public final TextView couponStatus;
	public final TextView couponSubtitle;
	public final TextView couponTitle;
	public final TextView couponValue;

	/**
	 * Public and not final; no code in this class writes it, so its value depends on the subclass
	 * or caller.
	 */
	public CouponTable mCoupon;

	/**
	 * Parameters are positional and ordered unlike the fields: the seven numbered icons first,
	 * then title, list, subtitle, description, badge, progress bar, date, code, value, status, the
	 * five action icons and footer last. Many share a type, so a caller that swaps two of them
	 * still compiles but wires the wrong view.
	 */
	public CouponItemBaseBinding(Object bindingComponent, View root, ImageView couponIconFirst, ImageView couponIconSecond, ImageView couponIconThird, ImageView couponIconFourth, ImageView couponIconFifth, ImageView couponIconSixth, ImageView couponIconSeventh, TextView couponTitle, RecyclerView couponList, TextView couponSubtitle, TextView couponDescription, ImageView couponBadge, ProgressBar couponProgressBar, TextView couponDate, TextView couponCode, TextView couponValue, TextView couponStatus, ImageView couponActionIconA, ImageView couponActionIconB, ImageView couponActionIconC, ImageView couponActionIconD, ImageView couponActionIconE, TextView couponFooter) {
		super(0, root, bindingComponent);
		this.couponActionIconA = couponActionIconA;
		this.couponActionIconB = couponActionIconB;
		this.couponActionIconC = couponActionIconC;
		this.couponActionIconD = couponActionIconD;
		this.couponActionIconE = couponActionIconE;
		this.couponCode = couponCode;
		this.couponDate = couponDate;
		this.couponDescription = couponDescription;
		this.couponFooter = couponFooter;
		this.couponIconFifth = couponIconFifth;
		this.couponIconFirst = couponIconFirst;
		this.couponIconFourth = couponIconFourth;
		this.couponIconSecond = couponIconSecond;
		this.couponIconSeventh = couponIconSeventh;
		this.couponIconSixth = couponIconSixth;
		this.couponIconThird = couponIconThird;
		this.couponList = couponList;
		this.couponBadge = couponBadge;
		this.couponProgressBar = couponProgressBar;
		this.couponStatus = couponStatus;
		this.couponSubtitle = couponSubtitle;
		this.couponTitle = couponTitle;
		this.couponValue = couponValue;
	}

	/**
	 * Each concrete binding decides how the record reaches the views and whether it is kept in
	 * mCoupon.
	 */
	public abstract void setCoupon(CouponTable coupon);

}
