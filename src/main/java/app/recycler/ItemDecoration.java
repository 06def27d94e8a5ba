package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView's item decoration whose offsets depend only on the item's view and its list.
 */
public abstract class ItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Sets the offsets of the item's view into outRect; by default there are none.
     */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getItemOffsets(outRect, view, parent);
    }
}
