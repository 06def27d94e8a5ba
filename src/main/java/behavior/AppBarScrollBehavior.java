package behavior;

import android.view.View;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The scrolling behaviour of an app bar that a fling moves: the fling's scroller, the offset it
 * sets, and the snap and lift once it has ended.
 */
public class AppBarScrollBehavior extends AppBarLayout.Behavior {

    public OverScroller scroller;

    /**
     * Moves the bar to the fling's current offset.
     */
    public void onFlingOffset(CoordinatorLayout parent, View child, int offset) {
        setTopAndBottomOffset(offset);
    }

    /**
     * Snaps a half-collapsed bar to the nearer end of its range.
     */
    public void F(CoordinatorLayout parent, AppBarLayout layout) {
        int offset = getTopAndBottomOffset();
        int range = layout.getTotalScrollRange();
        if (offset < 0 && offset > -range) {
            setTopAndBottomOffset(offset < -range / 2 ? -range : 0);
        }
    }

    /**
     * @return the first child of the parent that scrolls, or null
     */
    public static View C(CoordinatorLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedScrollingChild || child instanceof ListView || child instanceof ScrollView) {
                return child;
            }
        }
        return null;
    }

    /**
     * @return whether the bar lifts above the scrolling view: while it is scrolled away from its top
     */
    public static boolean shouldLift(View scrollingView) {
        return scrollingView != null && scrollingView.canScrollVertically(-1);
    }
}
