package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.filter.SearchViewModel;

/**
 * Carries a view model for one field; the source id tells the two instances in SearchCityBinding
 * apart.
 */
public final class SearchCityListener implements TextViewBindingAdapter.OnTextChanged {

	public final int mSourceId;

	public SearchCityListener(int sourceId) {
		super();
		this.mSourceId = sourceId;
	}

	public SearchViewModel mViewModel;

	/**
	 * Source 0 is the place field: its text looks up the matching places. Source 1 is the radius
	 * field: a whole number of kilometres becomes the radius.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (mViewModel == null) {
			return;
		}
		if (mSourceId == 0) {
			mViewModel.formModel.keywordState.k(s.toString());
		} else {
			try {
				mViewModel.radius.k(Integer.valueOf(Integer.parseInt(s.toString())));
			} catch (NumberFormatException e) {
				// An empty or partial number leaves the radius as it is.
			}
		}
	}
}
