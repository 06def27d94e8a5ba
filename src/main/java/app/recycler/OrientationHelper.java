/*
 * Measures a child view's start and end edges along one axis for an ItemLayoutManager, counting
 * decoration insets and margins. Orientation 0 uses left and right, and every other value uses top
 * and bottom. Layout params that are not ItemLayoutParams throw ClassCastException.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

public final class OrientationHelper implements EdgeHelper {
  public final int orientation;
  public final ItemLayoutManager layoutManager;

  public OrientationHelper(ItemLayoutManager layoutManager, int orientation) {
    this.orientation = orientation;
    this.layoutManager = layoutManager;
  }

  @Override
  public int getDecoratedStart(View view) {
    switch (orientation) {
      case 0: // HORIZONTAL
        final ViewGroup.MarginLayoutParams lp = (ItemLayoutParams) view.getLayoutParams();
        // Subtracting the inset and margin puts the edge outside both; for example, left 100,
        // inset 8 and margin 4 give 88.
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - lp.leftMargin;

      default: // VERTICAL
        final ViewGroup.MarginLayoutParams lp2 = (ItemLayoutParams) view.getLayoutParams();
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top - lp2.topMargin;
    }
  }

  @Override
  public int getDecoratedEnd(View view) {
    switch (orientation) {
      case 0: // HORIZONTAL
        final ViewGroup.MarginLayoutParams lp = (ItemLayoutParams) view.getLayoutParams();
        // Adds the inset and margin outward; for example, right 300, inset 8 and margin 4 give
        // 312.
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + lp.rightMargin;

      default: // VERTICAL
        final ViewGroup.MarginLayoutParams lp2 = (ItemLayoutParams) view.getLayoutParams();
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + lp2.bottomMargin;
    }
  }
}
