/*
 * Passes each toggle button change to the search view model as the button's position in the group
 * together with its checked state.
 */
package app.filter;

import com.google.android.material.button.MaterialButtonToggleGroup;

import de.elvano.mgmobile.ui.search.SearchFragment;


public final class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final SearchFragment fragment;

    public ToggleGroupListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup toggleButtonGroup, int checkedId, boolean checked) {
        // An id not found in the group yields a null view, which indexOfChild turns into -1.
        fragment.viewModel.setCategoryChecked(toggleButtonGroup.indexOfChild(toggleButtonGroup.findViewById(checkedId)), checked);
    }

}
