package app.ui;

import android.widget.Filter;

// Filter that leaves the adapter's items as they are
public final class NoOpFilter extends Filter {
    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        // Returning null is fine here because publishResults ignores its results.
        return null;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {

    }
}
