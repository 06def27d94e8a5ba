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

/**
 * Holds the views of the search layout; each view field is set once in the constructor and never
 * reassigned.
 */
public abstract class SearchBinding extends androidx.databinding.i_2 {

    /**
     * Blank final, given its value of 0 in the static block.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The constructor sets neither viewModel nor searchFragment, so both start null.
     */
    public FilterViewModel viewModel;
    public SearchFragment searchFragment;


    public abstract void setSearchFragment(SearchFragment fragment);

    public final FloatingActionButton addButton;
    /**
     * A nested SearchBindingBase rather than a View; CheckableItemBinding uses the same type for
     * its row.
     */
    public final SearchBindingBase baseBinding;
    public final ImageView searchIcon;
    public final AutoSpanCountRecyclerView resultList;
    public final AutoSpanCountRecyclerView suggestionList;
    public final TextView titleText;
    public final ImageView clearIcon;
    public final CheckBox checkBox;
    public final TextView hintText;
    public final MaterialButtonToggleGroup toggleGroup;
    public final AutoSpanCountRecyclerView filterList;
    public final AutoCompleteTextView categoryInput;
    public final ChipGroup tagGroup;
    public final TextInputLayout categoryLayout;
    public final AutoCompleteTextView sortInput;
    public final TextInputLayout sortLayout;
    public final MaterialButton applyButton;
    public final AutoCompleteTextView regionInput;
    public final TextInputEditText queryInput;

    /**
     * Arguments are positional and several share a type (three AutoSpanCountRecyclerViews, three
     * AutoCompleteTextViews), so a swapped pair compiles but binds the wrong view.
     */
    public SearchBinding(
            Object component,
            View root,
            FloatingActionButton addButton,
            SearchBindingBase baseBinding,
            ImageView searchIcon,
            AutoSpanCountRecyclerView resultList,
            AutoSpanCountRecyclerView suggestionList,
            TextView titleText,
            ImageView clearIcon,
            CheckBox checkBox,
            TextView hintText,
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
        // 10 here, against 5 and 1 in the other two bindings.
        super(10, root, component);
        this.addButton = addButton;
        this.baseBinding = baseBinding;
        this.searchIcon = searchIcon;
        this.resultList = resultList;
        this.suggestionList = suggestionList;
        this.titleText = titleText;
        this.clearIcon = clearIcon;
        this.checkBox = checkBox;
        this.hintText = hintText;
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
