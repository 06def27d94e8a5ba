package app.core2;

import android.content.SharedPreferences;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;

import app.coupon.ui.CouponViewModel;

import dialogs.DialogCallback;

/**
 * Callbacks of the permission requests MainActivity receives; {@code kind} picks the action.
 */
public final class d_2 implements DialogCallback {

    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 17: {
                // A granted permission: ask for the next one coupon suggestions need, or start
                // following the location once all are there.
                MainActivity activity = (MainActivity) target;
                CouponViewModel viewModel = activity.viewModel;
                v0_2.x(activity, viewModel.backgroundManager, Boolean.TRUE, viewModel.repository.sendCouponSuggestion);
                return;
            }
            default: {
                // A refused permission: coupon suggestions can't be sent, so the setting is
                // switched off.
                CouponViewModel viewModel = (CouponViewModel) target;
                viewModel.repository.sendCouponSuggestion = false;
                SharedPreferences.Editor editor = viewModel.contextHolder.getPreferences().edit();
                editor.putBoolean(viewModel.contextHolder.context.getString(R.string.preferences_main_send_coupon_suggestion_key), false);
                editor.apply();
            }
        }
    }
}
