package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter over the app's holders; the app's adapters create their holders for the
 * list they are attached to.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Creates the holder of a row of the given list.
     */
    public abstract RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    /**
     * Tells the list that every row changed.
     */
    public final void e() {
        notifyDataSetChanged();
    }
}
