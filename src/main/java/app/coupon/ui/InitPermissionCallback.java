/*
 * A DialogCallback that, depending on its kind, moves InitPermissionActivity on after the
 * permission dialogs. Kind 0 calls navigateAfterPermissions only when v0_2.x returns false for the
 * background manager and the current location and notification values. Kind 1 passes FALSE to k on
 * notificationGranted, and any other kind goes on directly.
 */
package app.coupon.ui;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import de.elvano.mgmobile.InitPermissionActivity;

import dialogs.DialogCallback;

public final class InitPermissionCallback implements DialogCallback {
    public final int kind;
    public final InitPermissionActivity activity;

    public InitPermissionCallback(InitPermissionActivity initPermissionActivity, int i) {
        this.kind = i;
        this.activity = initPermissionActivity;
    }

    @Override
    public final void onConfirm() {
        int n = this.kind;
        InitPermissionActivity initPermissionActivity = this.activity;
        switch (n) {
            case 0: {
                InitPermissionViewModel initPermissionViewModel = initPermissionActivity.viewModel;
                // Both casts take whatever d() holds, so either value may be null when nothing has
                // been set yet.
                if (!v0_2.x(initPermissionActivity, initPermissionViewModel.backgroundManager,
                        (Boolean) initPermissionViewModel.locationGranted.d(),
                        (Boolean) initPermissionViewModel.notificationGranted.d())) {
                    initPermissionActivity.navigateAfterPermissions();
                }
                return;
            }
            case 1: {
                initPermissionActivity.viewModel.notificationGranted.k(Boolean.FALSE);
                return;
            }
            default: {
                initPermissionActivity.navigateAfterPermissions();
                return;
            }
        }
    }
}
