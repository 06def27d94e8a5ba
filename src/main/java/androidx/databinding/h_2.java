package androidx.databinding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.f0_2;

import app.coupon3.CouponData;

import coupon.view.DevaluationObserver;

/**
 * A one-shot observer of a request's result, told apart by kind; kind 2 puts a coupon reloaded
 * after its devaluation into the coupon view.
 */
public final class h_2 implements f0_2 {
    public final Object owner;
    public final LiveData liveData;
    public final int kind;

    public h_2(Object owner, LiveData liveData, int kind) {
        this.owner = owner;
        this.liveData = liveData;
        this.kind = kind;
    }

    @Override
    public void a(Object value) {
        switch (kind) {
            case 2: {
                DevaluationObserver observer = (DevaluationObserver) owner;
                CouponData data = (CouponData) value;
                // Only a found coupon replaces the one shown; its detail now carries the time of
                // the devaluation.
                if (data != null && data.couponTable != null && data.couponDetailTable != null) {
                    observer.viewModel.setCoupon(data.couponTable, data.couponDetailTable);
                }
                liveData.removeObserver(this);
                break;
            }
            default:
                liveData.removeObserver(this);
                break;
        }
    }
}
