package app.binding;

import app.search.SearchBaseViewModel;

/**
 * Holds one SearchBaseViewModel and has no logic of its own.
 */
public final class ViewModelHolder {

	public SearchBaseViewModel viewModel;
}
