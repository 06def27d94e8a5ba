/*
 * Row holder that looks up the amenity checkbox once, so binding does not search the view tree
 * again.
 */
package app.amenities;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import de.elvano.mgmobile.R;

import app.recycler.RecyclerViewHolder;

public final class AmenityViewHolder extends RecyclerViewHolder {

    public final MaterialCheckBox checkBox;

    public AmenityViewHolder(View view) {
        super(view);
        checkBox = (MaterialCheckBox) view.findViewById(R.id.amenity_check_box);
    }
}
