/*
 * InitInformationBinding builds six instances with indexes 0 to 5; each passes one of that
 * binding's text views to cf.m and stores the returned string in the matching field of the
 * HelpContent held by the binding's view model. Each step of that chain is null-checked, so an
 * absent view model, result holder or content drops the text without an error.
 */
package app.binding;

import androidx.databinding.d_2;
import androidx.lifecycle.b0_2;

import app.compat2.cf;

import help.HelpContent;
import app.coupon.ui.LoadingViewModel;

// Writes the text of one field back into the view model's help content; the index picks the field.
public final class FieldTextListener implements d_2 {

	/**
	 * 0 headline, 1 note, 2 footnote, 3 description, 4 caption; 5 and any other value fall to the
	 * summary branch.
	 */
	public final int mIndex;

	/**
	 * Its viewModel is read on every callback, so a view model set after construction is still
	 * used.
	 */
	public final InitInformationBinding mBinding;

	public FieldTextListener(InitInformationBinding binding, int index) {
		super();
		this.mIndex = index;
		this.mBinding = binding;
	}

	@Override
	public void a() {
		switch (this.mIndex) {
			case 0: {
				String out = cf.m(this.mBinding.headline);
				LoadingViewModel viewModel = this.mBinding.viewModel;
				if (viewModel != null) {
					b0_2 result = viewModel.result;
					if (result != null) {
						// The cast expects the holder to carry a HelpContent; any other value
						// throws ClassCastException here.
						HelpContent value = (HelpContent) result.d();
						if (value != null) {
							// Only a field of the object is assigned; no call here tells the
							// holder, so the write itself triggers no rebind.
							value.headline = out;
						}
					}
				}
				return;
			}
			case 1: {
				String out = cf.m(this.mBinding.note);
				LoadingViewModel viewModel = this.mBinding.viewModel;
				if (viewModel != null) {
					b0_2 result = viewModel.result;
					if (result != null) {
						HelpContent value = (HelpContent) result.d();
						if (value != null) {
							value.note = out;
						}
					}
				}
				return;
			}
			case 2: {
				String out = cf.m(this.mBinding.footnote);
				LoadingViewModel viewModel = this.mBinding.viewModel;
				if (viewModel != null) {
					b0_2 result = viewModel.result;
					if (result != null) {
						HelpContent value = (HelpContent) result.d();
						if (value != null) {
							value.footnote = out;
						}
					}
				}
				return;
			}
			case 3: {
				String out = cf.m(this.mBinding.description);
				LoadingViewModel viewModel = this.mBinding.viewModel;
				if (viewModel != null) {
					b0_2 result = viewModel.result;
					if (result != null) {
						HelpContent value = (HelpContent) result.d();
						if (value != null) {
							value.description = out;
						}
					}
				}
				return;
			}
			case 4: {
				String out = cf.m(this.mBinding.caption);
				LoadingViewModel viewModel = this.mBinding.viewModel;
				if (viewModel != null) {
					b0_2 result = viewModel.result;
					if (result != null) {
						HelpContent value = (HelpContent) result.d();
						if (value != null) {
							value.caption = out;
						}
					}
				}
				return;
			}
			default: {
				String out = cf.m(this.mBinding.summary);
				LoadingViewModel viewModel = this.mBinding.viewModel;
				if (viewModel != null) {
					b0_2 result = viewModel.result;
					if (result != null) {
						HelpContent value = (HelpContent) result.d();
						if (value != null) {
							value.summary = out;
						}
					}
				}
				return;
			}
		}
	}
}
