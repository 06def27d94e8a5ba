package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The served {@link RecyclerView.LayoutManager} under the name the list helpers keep.
 */
public abstract class ItemLayoutManager extends RecyclerView.LayoutManager {
}
