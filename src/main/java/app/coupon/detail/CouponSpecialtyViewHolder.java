/*
 * Specialty row holder that uses the binding's first view as the item root and its second as the
 * text view the adapter writes into.
 */
package app.coupon.detail;

import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

import common.ScanState;

public final class CouponSpecialtyViewHolder extends RecyclerViewHolder {
    public final String TAG = CouponSpecialtyViewHolder.class.getCanonicalName();
    public final TextView textView;

    public CouponSpecialtyViewHolder(ScanState specialtiesViewBinding) {
        super((TextView) specialtiesViewBinding.first);
        this.textView = (TextView) specialtiesViewBinding.second;
    }
}
