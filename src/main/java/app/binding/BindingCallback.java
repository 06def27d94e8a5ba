/*
 * Turns a change in one bound input view into a write on that binding's model. The callbackId
 * fixed at construction picks both the view and the field. Ids 0 and 2 copy a checkbox state, ids
 * 1 and 3 copy input text, and any other id copies the search query text into the view model's
 * searchText. The binding is cast to the type its id belongs to. Each write is skipped when the
 * model is null, or, for the search case, when its searchText is null.
 */
package app.binding;

import app.adapter.TextBindings;
import couponbuy.CheckableModel;
import deleteuser.DeleteUserData;
import partner.PartnerManualData;
import app.filter.FilterViewModel;
import app.filter.SearchViewModel;
import app.coupon.ui.InitViewState;

public final class BindingCallback implements androidx.databinding.d_2 {

	public final int callbackId;
	public final androidx.databinding.i_2 binding;

	public BindingCallback(androidx.databinding.i_2 binding, int callbackId) {
		this.callbackId = callbackId;
		this.binding = binding;
	}

	@Override
	public final void a() {
		int i = callbackId;
		androidx.databinding.i_2 binding = this.binding;
		// If a binding is paired with an id meant for another binding type, the cast in that case
		// throws a ClassCastException.
		switch (i) {
		case 0:
			CheckableItemBinding stepsBinding = (StepsBinding) binding;
			boolean checked = stepsBinding.checkBox.isChecked();
			InitViewState viewmodel = stepsBinding.itemViewModel;
			if (viewmodel != null) {
				viewmodel.checkState.setChecked(checked);
			}
			return;
		case 1:
			DeleteUserBinding deleteUserBinding = (DeleteUserBindingImpl) binding;
			String textString = TextBindings.getText(deleteUserBinding.passwordInput);
			DeleteUserData holder = deleteUserBinding.viewModel;
			if (holder != null) {
				holder.password = textString;
			}
			return;
		case 2:
			BuyDialogBinding buyDialogBinding = (BuyDialogBindingImpl) binding;
			boolean checked2 = buyDialogBinding.termsCheckBox.isChecked();
			CheckableModel vm = buyDialogBinding.viewModel;
			if (vm != null) {
				vm.rulesAccepted = checked2;
			}
			return;
		case 3:
			PartnerManualBindingBase partnerManualBinding = (PartnerManualBindingImpl) binding;
			String textString2 = TextBindings.getText(partnerManualBinding.textEdit);
			PartnerManualData model = partnerManualBinding.data;
			if (model != null) {
				model.text = textString2;
			}
			return;
		default:
			SearchBinding searchBinding = (SearchFragmentBinding) binding;
			String textString1 = TextBindings.getText(searchBinding.queryInput);
			FilterViewModel viewmodel2 = searchBinding.viewModel;
			if (viewmodel2 != null) {
				androidx.lifecycle.e0_2 text = viewmodel2.searchText;
				if (text != null) {
					text.k(textString1);
				}
			}
		}
	}
}
