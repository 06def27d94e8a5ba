/*
 * Tap target listener that, when the highlighted target is tapped, dismisses the tooltip and then
 * clicks the real view beneath it, so the tap still does its normal job. Type 0 clicks the coupon
 * image of a `CouponDetailBinding`, type 1 a `FloatingActionButton`, and any other type the add
 * button of a `SearchBinding`.
 */
package app.coupon.detail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.CouponDetailBinding;
import app.binding.SearchBinding;
import com.getkeepsafe.taptargetview.TapTargetView;

public final class ViewClickAction extends TapTargetView.Listener {
    @Nullable
    public final Object target;

    /**
     * `target` must match the type; a null or mismatched target fails only when the target is
     * tapped, not when the listener is built.
     */
    public final int type;

    public ViewClickAction(@Nullable Object binding, int i) {
        super();
        this.type = i;
        this.target = binding;
    }

    @Override
    public final void onTargetClick(@NonNull final TapTargetView view) {
        switch (type) {
            case 0:
                // Each branch dismisses first and clicks second.
                view.dismiss(true);
                ((CouponDetailBinding) target).couponImage.performClick();
                break;
            case 1:
                view.dismiss(true);
                ((FloatingActionButton) target).performClick();
                break;
            default:
                view.dismiss(true);
                ((SearchBinding) target).addButton.performClick();
                break;
        }
    }
}
