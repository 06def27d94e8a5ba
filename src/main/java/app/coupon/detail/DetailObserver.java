/*
 * Forwards live data emissions to the coupon detail fragment. Type 0 shows each `SnackbarMessage`
 * on the binding's root view, with the fragment as the second argument. Any other type passes the
 * emitted `CouponType`, the root view and the speed dial overlay to `observeSalesForce`.
 */
package app.coupon.detail;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.binding.CouponDetailBinding;
import app.coupon2.CouponType;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;

public final class DetailObserver implements Observer {
    @NonNull
    public final CouponDetailBinding binding;
    @NonNull
    public final CouponDetailFragment fragment;

    /**
     * The observed data must emit the value type this code expects (`SnackbarMessage` for 0,
     * `CouponType` otherwise), or the cast throws `ClassCastException`.
     */
    public final int type;

    public DetailObserver(@NonNull CouponDetailFragment couponDetailFragment, @NonNull CouponDetailBinding couponDetailBinding, int i) {
        type = i;
        this.fragment = couponDetailFragment;
        this.binding = couponDetailBinding;
    }

    @Override
    public void onChanged(final Object obj) {
        switch (type) {
            case 0:
                SnackbarMessage snackbarMessage = (SnackbarMessage) obj;
                int noId = CouponDetailFragment.NO_ID;
                fragment.getClass();
                snackbarMessage.showSnackbar(binding.getRoot(), fragment);
                break;
            default:
                CouponType couponType = (CouponType) obj;
                int typeNoId = CouponDetailFragment.NO_ID;
                fragment.getClass();
                fragment.observeSalesForce(binding.getRoot(), binding.speedDialOverlay, couponType);
                break;
        }
    }
}
