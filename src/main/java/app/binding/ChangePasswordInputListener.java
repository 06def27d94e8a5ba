/*
 * Copies one password field of a ChangePasswordBindingImpl into its ChangePasswordData each time
 * a() runs. kind 0 selects the current password, kind 1 the new password, and any other value the
 * confirmation.
 */
package app.binding;

import androidx.databinding.d_2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import changepassword.ChangePasswordData;

public final class ChangePasswordInputListener implements d_2 {
    public final int kind;
    public final ChangePasswordBindingImpl binding;

    public ChangePasswordInputListener(ChangePasswordBindingImpl binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    /**
     * The field is read whatever the data state is. When binding.data is null the value is
     * discarded rather than stored.
     */
    @Override
    public final void a() {
        switch (kind) {
            case 0:
                String currentPassword = TextViewBindingAdapter.getTextString(binding.currentPasswordEdit);
                ChangePasswordData changePasswordData = binding.data;
                if (changePasswordData != null) {
                    changePasswordData.currentPassword = currentPassword;
                }
                break;
            case 1:
                String newPassword = TextViewBindingAdapter.getTextString(binding.newPasswordEdit);
                ChangePasswordData changePasswordData1 = binding.data;
                if (changePasswordData1 != null) {
                    changePasswordData1.newPassword = newPassword;
                }
                break;
            // Every kind besides 0 and 1 lands here, so an unexpected kind updates
            // confirmPassword.
            default:
                String confirmPassword = TextViewBindingAdapter.getTextString(binding.confirmPasswordEdit);
                ChangePasswordData changePasswordData2 = binding.data;
                if (changePasswordData2 != null) {
                    changePasswordData2.confirmPassword = confirmPassword;
                }
        }
    }
}
