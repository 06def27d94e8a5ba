/*
 * Binds a list of AmenityItem entries to checkbox rows in a RecyclerView. Each row is an
 * AmenityViewHolder whose MaterialCheckBox shows the item's icon, its checked state and, when
 * showLabels is set, its text. Clicks go to an AmenityClickListener in mode 0, which carries the
 * holder, the change listener and the bound position.
 */
package app.amenities;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.core.content.ContextCompat;

import de.elvano.mgmobile.R;

import java.util.ArrayList;
import java.util.List;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

public final class AmenitiesAdapter extends RecyclerAdapter {
    /**
     * Raw list whose elements are cast to AmenityItem when bound; a null entry is skipped, so its
     * recycled row keeps whatever an earlier bind set.
     */
    public List items;
    public final AmenityChangeListener listener;
    public boolean showLabels;
    public boolean gridLayout;

    public AmenitiesAdapter(AmenityChangeListener amenityChangeListener) {
        items = new ArrayList();
        listener = amenityChangeListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        AmenityViewHolder amenityViewHolder = (AmenityViewHolder) recyclerViewHolder;
        AmenityItem amenityItem = (AmenityItem) items.get(i);
        if (amenityItem != null) {
            boolean _showLabels = showLabels;
            boolean checked = amenityItem.checked;
            MaterialCheckBox materialCheckBox = amenityViewHolder.checkBox;
            materialCheckBox.setChecked(checked);
            materialCheckBox.setButtonDrawable(amenityItem.drawableRes);
            // Centres the icon when no label is shown.
            materialCheckBox.setGravity(Gravity.CENTER);
            ColorStateList tintList = ContextCompat.getColorStateList(materialCheckBox.getContext(), R.color.amenities_color_selector);
            materialCheckBox.setButtonTintList(tintList);
            // The position is captured at bind time, and mode 0 selects the amenity branch of
            // AmenityClickListener; with no change listener the box is made non-clickable instead.
            if (listener != null) {
                materialCheckBox.setOnClickListener(new AmenityClickListener(amenityViewHolder, listener, i, (byte) 0));
            } else {
                materialCheckBox.setClickable(false);
            }
            // The text is cleared explicitly when labels are off, so a recycled row does not keep
            // a label from an earlier item.
            if (_showLabels) {
                materialCheckBox.setText(amenityItem.textRes);
            } else {
                materialCheckBox.setText("");
            }
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // Inflated without attaching to the parent, because RecyclerView attaches row views
        // itself.
        return new AmenityViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.amenity_item, recyclerView, false));
    }
}
