/*
 * Holds the views of one booking summary row, already found, so callers reach them by field
 * instead of looking them up; the constructor only stores them.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a booking summary row (fragment_booking_summary_item).
 */
public final class BookingSummaryItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView dateView;
    public final TextView nameView;
    public final TextView priceView;
    public final View divider;

    public BookingSummaryItemBinding(ConstraintLayout root, TextView dateView, TextView nameView, TextView priceView, View divider) {
        this.root = root;
        this.dateView = dateView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout passed in as root, so the row is attached through it.
        return root;
    }
}
