/*
 * Adds a view-holder reference to ItemLayoutParams. Each constructor only forwards to the matching
 * superclass constructor: from XML attributes, from an explicit width and height, or by copying
 * existing params.
 */
package app.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class RecyclerViewLayoutParams extends ItemLayoutParams {
    public RecyclerViewHolder viewHolder;

    public RecyclerViewLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public RecyclerViewLayoutParams(int width, int height) {
        super(width, height);
    }

    public RecyclerViewLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public RecyclerViewLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

}
