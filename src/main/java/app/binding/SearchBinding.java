/*
 * Data binding for the search screen: a fixed set of view references plus mutable slots for the
 * filter view model and the search fragment. The constructor passes 10, root and component to the
 * base class, then stores each view in a final field of the same name. The fragment slot is set
 * through the abstract setSearchFragment, so only a concrete subclass can fill it.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.filter.FilterViewModel;
import de.elvano.mgmobile.helper.general.AutoSpanCountRecyclerView;
import de.elvano.mgmobile.ui.search.SearchFragment;

public abstract class SearchBinding extends androidx.databinding.i_2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Neither slot is assigned by the constructor; both stay null until set from outside.
     */
    public FilterViewModel viewModel;
    public SearchFragment searchFragment;


    public abstract void setSearchFragment(SearchFragment fragment);

    public final FloatingActionButton floatingButton;
    /**
     * Same SearchBindingBase type as the row layout in CheckableItemBinding.
     */
    public final SearchBindingBase searchBase;
    public final ImageView addButton;
    /**
     * resultList, suggestionList and filterList are all AutoSpanCountRecyclerViews, so passing
     * them in the wrong order still compiles.
     */
    public final AutoSpanCountRecyclerView resultList;
    public final AutoSpanCountRecyclerView suggestionList;
    public final TextView addText;
    public final ImageView clearIcon;
    public final CheckBox checkBox;
    public final TextView clearText;
    public final MaterialButtonToggleGroup toggleGroup;
    public final AutoSpanCountRecyclerView filterList;
    /**
     * categoryInput, sortInput and regionInput are AutoCompleteTextViews; only category and sort
     * have a TextInputLayout field, and region has none.
     */
    public final AutoCompleteTextView categoryInput;
    public final ChipGroup tagGroup;
    public final TextInputLayout categoryLayout;
    public final AutoCompleteTextView sortInput;
    public final TextInputLayout sortLayout;
    public final MaterialButton applyButton;
    public final AutoCompleteTextView regionInput;
    public final TextInputEditText queryInput;

    /**
     * Same-typed parameters sit side by side, such as three list views and three dropdown inputs,
     * so callers must pass them in exactly this order.
     */
    public SearchBinding(
            Object component,
            View root,
            FloatingActionButton floatingButton,
            SearchBindingBase searchBase,
            ImageView addButton,
            AutoSpanCountRecyclerView resultList,
            AutoSpanCountRecyclerView suggestionList,
            TextView addText,
            ImageView clearIcon,
            CheckBox checkBox,
            TextView clearText,
            MaterialButtonToggleGroup toggleGroup,
            AutoSpanCountRecyclerView filterList,
            AutoCompleteTextView categoryInput,
            ChipGroup tagGroup,
            TextInputLayout categoryLayout,
            AutoCompleteTextView sortInput,
            TextInputLayout sortLayout,
            MaterialButton applyButton,
            AutoCompleteTextView regionInput,
            TextInputEditText queryInput) {
        super(10, root, component);
        this.floatingButton = floatingButton;
        this.searchBase = searchBase;
        this.addButton = addButton;
        this.resultList = resultList;
        this.suggestionList = suggestionList;
        this.addText = addText;
        this.clearIcon = clearIcon;
        this.checkBox = checkBox;
        this.clearText = clearText;
        this.toggleGroup = toggleGroup;
        this.filterList = filterList;
        this.categoryInput = categoryInput;
        this.tagGroup = tagGroup;
        this.categoryLayout = categoryLayout;
        this.sortInput = sortInput;
        this.sortLayout = sortLayout;
        this.applyButton = applyButton;
        this.regionInput = regionInput;
        this.queryInput = queryInput;
    }
}
