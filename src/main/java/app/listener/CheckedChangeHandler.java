package app.listener;

import android.widget.CompoundButton;

import app.filter.FilterViewModel;

/**
 * Checkbox listeners of the search form, chosen by kind: 2 checks or unchecks the filter of new
 * coupons, the last of the category filters.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    /**
     * The index of the new coupons among the category filters.
     */
    public static final int NEW_COUPONS = 7;

    public final FilterViewModel viewModel;
    public final int kind;

    public CheckedChangeHandler(FilterViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            default:
                viewModel.setCategoryChecked(NEW_COUPONS, isChecked);
                break;
        }
    }
}
