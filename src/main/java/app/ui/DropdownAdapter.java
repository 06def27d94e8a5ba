/*
 * ArrayAdapter that lays out items with dropdown_menu_popup_item and always hands out one
 * NoOpFilter.
 */
package app.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import de.elvano.mgmobile.R;

// Adapter whose filter never narrows the dropdown items
public final class DropdownAdapter extends ArrayAdapter {

    public final NoOpFilter filter = new NoOpFilter();

    public DropdownAdapter(Context context, Object[] objArr) {
        super(context, R.layout.dropdown_menu_popup_item, objArr);
    }

    /**
     * Returns the same NoOpFilter every call instead of ArrayAdapter's own filter. Typed input
     * therefore never reaches ArrayAdapter's filtering.
     */
    @Override // android.widget.ArrayAdapter, android.widget.Adapter, android.widget.Filterable
    public final Filter getFilter() {
        return filter;
    }
}
