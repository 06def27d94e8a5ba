/*
 * Row holder for an amenity list item: it finds the amenity check box once, when the row view is
 * built, and keeps it in a field for later use.
 */
package app.filter;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import de.elvano.mgmobile.R;

import app.recycler.RecyclerViewHolder;

public final class AmenityViewHolder extends RecyclerViewHolder {

    public final MaterialCheckBox amenityCheckBox;

    public AmenityViewHolder(View itemView) {
        super(itemView);
        amenityCheckBox = itemView.findViewById(R.id.amenity_check_box);
    }
}
