package app.binding;

import app.filter.SearchViewModel;

/**
 * Carries a view model for one field; the source id tells the two instances in SearchCityBinding
 * apart.
 */
public final class SearchCityListener implements s1.d_2 {

	public final int mSourceId;

	public SearchCityListener(int sourceId) {
		super();
		this.mSourceId = sourceId;
	}

	public SearchViewModel mViewModel;

}
