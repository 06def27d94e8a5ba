/*
 * Shared click handler for two kinds of amenity checkbox rows, chosen by mode: 0 serves
 * app.amenities rows and any other value serves app.filter rows. Both paths cast the stored
 * listener to SearchFragment to reach its FilterViewModel. Mode 0 edits the item inside the view
 * model's categoryList. The other mode passes the position and new state to setCategoryChecked.
 */
package app.amenities;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.e0_2;

import de.elvano.mgmobile.ui.search.SearchFragment;

import java.util.List;

import app.filter.FilterViewModel;
import app.recycler.RecyclerViewHolder;

import util.ObjectValidator;

public final class AmenityClickListener implements View.OnClickListener {
    public final RecyclerViewHolder holder;
    /**
     * Typed as Object because the two modes store different listener types; onClick casts it
     * according to mode.
     */
    public final Object listener;
    public final int position;

    public final int mode;

    public AmenityClickListener(RecyclerViewHolder recyclerViewHolder, Object obj, int i, int mode) {
        this.mode = mode;
        holder = recyclerViewHolder;
        listener = obj;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AmenityViewHolder viewHolder = (AmenityViewHolder) holder;
                AmenityChangeListener changeListener = (AmenityChangeListener) listener;
                int pos = position;
                // CompoundButton toggles its state before calling the click listener, so this is
                // the state after the click.
                Boolean checked = viewHolder.checkBox.isChecked();
                FilterViewModel filterViewModel = ((SearchFragment) changeListener).viewModel;
                e0_2 categoryList = filterViewModel.categoryList;
                List list = (List) categoryList.d();
                if (list != null) {
                    // An out-of-range position, for example 5 on a 3-item list, is logged with the
                    // list length and leaves the list unchanged; a null list is ignored without
                    // logging.
                    if (pos >= 0 && pos < list.size()) {
                        ((AmenityItem) list.get(pos)).checked = checked;
                        // The item is changed in place in the list read from categoryList, and
                        // that same list object is then passed back to it.
                        categoryList.k(list);
                        return;
                    }
                    Log.e(filterViewModel.tag, ObjectValidator.concat("setAmenities: given position was not on list. given:", pos, " length:").append(list.size()).toString(), new IllegalArgumentException());
                }
                return;
            default:
                // Any mode other than 0 lands here, so the holder and listener must be the
                // app.filter types or the casts fail.
                app.filter.AmenityViewHolder itemViewHolder = (app.filter.AmenityViewHolder) holder;
                app.filter.AmenityClickListener itemListener = (app.filter.AmenityClickListener) listener;
                int i = position;
                ((SearchFragment) itemListener).viewModel.setCategoryChecked(i, Boolean.valueOf(itemViewHolder.amenityCheckBox.isChecked()));
        }
    }
}
