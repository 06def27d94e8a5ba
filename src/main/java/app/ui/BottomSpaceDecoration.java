/*
 * Gives every RecyclerView item the same bottom offset, fixed at construction, in whatever units
 * the caller passes.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ItemDecoration;

public final class BottomSpaceDecoration extends ItemDecoration {

    public final int bottomOffset;

    public BottomSpaceDecoration(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // Only the bottom is set; the other sides keep what outRect already held.
        outRect.bottom = this.bottomOffset;
    }
}
