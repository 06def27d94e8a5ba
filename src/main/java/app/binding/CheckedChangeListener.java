/*
 * Copies a switch's checked state into the permission view model when a() is called. The index
 * chosen at construction picks the pair: 0 reads firstSwitch into locationGranted, and anything
 * else reads secondSwitch into notificationGranted, each through k(). Nothing is written while the
 * binding has no view model or the target field is null.
 */
package app.binding;

import androidx.lifecycle.e0_2;

import app.coupon.ui.InitPermissionViewModel;

public final class CheckedChangeListener implements androidx.databinding.d_2{
    public final int switchIndex;
    public final InitPermissionBinding2 binding;

    public CheckedChangeListener(InitPermissionBinding2 binding, int switchIndex) {
        this.switchIndex = switchIndex;
        this.binding = binding;
    }

    @Override
    public final void a() {
        int switchIndex = this.switchIndex;
        InitPermissionBinding binding = this.binding;
        // Only 0 is matched; 1 and every other index, including negatives, take the default
        // branch.
        switch (switchIndex) {
            case 0: {
                boolean isChecked = binding.firstSwitch.isChecked();
                InitPermissionViewModel viewModel = binding.mViewmodel;
                if (viewModel != null) {
                    e0_2 locationGranted = viewModel.locationGranted;
                    if (locationGranted != null) {
                        locationGranted.k(isChecked);
                    }
                }
            }
            break;

            default: {
                boolean isChecked = binding.secondSwitch.isChecked();
                InitPermissionViewModel viewModel = binding.mViewmodel;
                if (viewModel != null) {
                    e0_2 notificationGranted = viewModel.notificationGranted;
                    if (notificationGranted != null) {
                        notificationGranted.k(isChecked);
                    }
                }
            }
            break;
        }
    }
}
