/*
 * Observer of Boolean values for InitPermissionViewModel, with three kinds. Kind 0 writes the
 * value to SharedPreferences under the send-coupon-suggestion key and copies it into
 * repository.sendCouponSuggestion. Kind 1 and the default recompute permissionsGranted from a
 * changed location or notification value.
 */
package app.coupon.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.Observer;

import de.elvano.mgmobile.R;

import preferences.AppPreferencesProvider;

public final class PreferenceObserver implements Observer {
    public final int kind;
    public final InitPermissionViewModel viewModel;

    public PreferenceObserver(InitPermissionViewModel initPermissionViewModel, int i) {
        this.kind = i;
        this.viewModel = initPermissionViewModel;
    }

    @Override
    public final void onChanged(Object object) {
        int n3 = this.kind;
        boolean granted = true;
        InitPermissionViewModel initPermissionViewModel = this.viewModel;
        switch (n3) {
            case 0: {
                Boolean value = (Boolean) object;
                AppPreferencesProvider preferences = initPermissionViewModel.preferences;
                SharedPreferences.Editor editor = preferences.getPreferences().edit();
                editor.putBoolean(preferences.context.getString(R.string.preferences_main_send_coupon_suggestion_key), value);
                // apply writes asynchronously, and the repository field is set right after it
                // without waiting.
                editor.apply();
                initPermissionViewModel.repository.sendCouponSuggestion = value;
                return;
            }
            case 1: {
                Boolean value = (Boolean) object;
                // The result is false only when both the new value and the current
                // notificationGranted are not TRUE: false with a null notification gives false,
                // and true always gives true.
                initPermissionViewModel.permissionsGranted.k(!value.booleanValue()
                        && !Boolean.TRUE.equals(initPermissionViewModel.notificationGranted.d()) ? false : granted);
                return;
            }
            default: {
                Boolean value = (Boolean) object;
                boolean isAndroid13OrLater = initPermissionViewModel.isAndroid13OrLater;
                e0_2 permissionsGranted = initPermissionViewModel.permissionsGranted;
                // From API 33 on, the kind 1 rule applies with locationGranted as the other side;
                // below API 33 the notification value alone decides, so FALSE gives FALSE.
                if (isAndroid13OrLater) {
                    permissionsGranted.k(!value.booleanValue()
                            && !Boolean.TRUE.equals(initPermissionViewModel.locationGranted.d()) ? false : granted);
                } else {
                    permissionsGranted.k(value);
                }
                return;
            }
        }
    }
}
