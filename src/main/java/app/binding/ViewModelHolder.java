package app.binding;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.filter.SearchViewModel;

/**
 * Holds the view model of the place field, whose emptying it follows.
 */
public final class ViewModelHolder implements TextViewBindingAdapter.AfterTextChanged {

	public SearchViewModel viewModel;

	/**
	 * An emptied place field drops the chosen place.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (viewModel != null && s.length() == 0) {
			viewModel.keyword.k("");
		}
	}
}
