/*
 * Records the chosen radio option on the account charge screen by turning the checked button's id
 * into its child index and storing that index as selectedOption.
 */
package app.ui.handlers;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final AccountChargeFragment fragment;

    public RadioCheckListener(AccountChargeFragment accountChargeFragment) {
        this.fragment = accountChargeFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int defaultValue = AccountChargeFragment.DEFAULT_VALUE;
        AccountChargeFragment accountChargeFragment = this.fragment;
        accountChargeFragment.getClass();
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
        // The index counts every child of the group. For checkedId -1, findViewById returns null
        // and indexOfChild gives -1.
        accountChargeFragment.viewModel.selectedOption = radioGroup.indexOfChild(radioButton);
    }
}
