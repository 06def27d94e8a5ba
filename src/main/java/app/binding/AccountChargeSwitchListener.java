package app.binding;

import androidx.databinding.d_2;

import app.ui.handlers.ChargeViewModel;

/**
 * Writes a checkbox of the charge screen back to its view model: kind 0 the privacy checkbox,
 * any other kind the terms checkbox.
 */
public final class AccountChargeSwitchListener implements d_2 {

    public final AccountChargeBindingImpl binding;
    public final int kind;

    public AccountChargeSwitchListener(AccountChargeBindingImpl binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void a() {
        ChargeViewModel viewModel = binding.viewModel;
        if (viewModel == null) {
            return;
        }
        if (kind == 0) {
            viewModel.autoRenew = binding.autoRenewCheckBox.isChecked();
        } else {
            viewModel.termsChecked = binding.termsCheckBox.isChecked();
        }
    }
}
