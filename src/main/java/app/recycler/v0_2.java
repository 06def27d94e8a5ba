package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.AdapterDataObserver under the short names the app's observers override.
 */
public abstract class v0_2 extends RecyclerView.AdapterDataObserver {

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        d(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        e(positionStart, itemCount);
    }

    /**
     * Called when rows were inserted.
     */
    public void d(int positionStart, int itemCount) {
    }

    /**
     * Called when rows were removed.
     */
    public void e(int positionStart, int itemCount) {
    }
}
