/*
 * A drag-helper callback for a SideSheetBehavior that limits drags to the horizontal axis and
 * settles the sheet on release. Every edge-dependent bound and test goes through the behavior's
 * EdgeMetrics, read from field a, so the edge value picks between left and right geometry. While
 * the view moves, a linked view from the behavior's d0 reference gets a margin that follows the
 * sheet's position. On release, velocity and position decide which of two target codes is passed
 * to the behavior's z method.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import binding.CheckedBindingAdapter;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import support.DragHandler;

import util.ObjectValidator;

public final class DragCallback extends DragHandler {
    public final SideSheetBehavior behavior;

    public DragCallback(SideSheetBehavior sideSheetBehavior) {
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int i) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        EdgeMetrics edgeMetrics = sideSheetBehavior.a;
        int i2 = edgeMetrics.edge;
        int max;
        // Edge 0 takes the lower bound from the negated l; any other edge takes it from
        // getMaxPosition.
        switch (i2) {
            case 0:                max = -edgeMetrics.behavior.l;
                break;
            default:                max = edgeMetrics.getMaxPosition();
                break;
        }

        EdgeMetrics edgeMetrics2 = sideSheetBehavior.a;
        int i3 = edgeMetrics2.edge;
        int max2;
        // The upper bound is Y for edge 0 and m otherwise; both bounds go to
        // CheckedBindingAdapter.clamp along with the proposed left i.
        switch (i3) {
            case 0:                max2 = edgeMetrics2.behavior.Y;
                break;
            default:                max2 = edgeMetrics2.behavior.m;
                break;
        }

        return CheckedBindingAdapter.clamp(i, max, max2);
    }

    @Override
    public final int clampViewPositionVertical(View view, int i) {
        // Returning the current top keeps vertical drags from moving the view.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // The range is l plus Y, whatever the edge.
        return this.behavior.l + this.behavior.Y;
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        // Only drag state 1 is handled, and only when g is set on the behavior.
        if (i == 1) {
            SideSheetBehavior sideSheetBehavior = this.behavior;
            if (sideSheetBehavior.g) {
                sideSheetBehavior.x(1);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int i, int i2) {
        View view2;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        Reference reference = sideSheetBehavior.d0;
        if (reference != null) {
            view2 = (View) reference.get();
        } else {
            view2 = null;
        }

        // The margin update is skipped when the reference is absent or cleared, or when its view
        // has no layout params.
        if (view2 != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
            if (marginLayoutParams != null) {
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                EdgeMetrics edgeMetrics = sideSheetBehavior2.a;
                int left = view.getLeft();
                int right = view.getRight();
                int i3 = edgeMetrics.edge;
                int i4;
                // For edge 0, leftMargin becomes the sheet's right when left is at most m. For
                // other edges, rightMargin becomes m minus left, e.g. m 1080 and left 900 give
                // 180. A left past m leaves the margin unchanged.
                switch (i3) {
                    case 0:                    if (left > edgeMetrics.behavior.m) {
                    break;
                }
                    marginLayoutParams.leftMargin = right;
                    break;
                    default:                    i4 = edgeMetrics.behavior.m;
                    if (left > i4) {
                        break;
                    }
                    marginLayoutParams.rightMargin = i4 - left;
                    break;
                }

                // The layout params are reassigned even when no margin changed, so the linked view
                // is laid out again.
                view2.setLayoutParams(marginLayoutParams);
            }
        }

        Set set = sideSheetBehavior.i0;
        // The fraction is computed only when the set i0 is non-empty.
        if (!set.isEmpty()) {
            this.behavior.a.computeFraction(i);
            Iterator it = set.iterator();
            if (it.hasNext()) {
                ObjectValidator.check(it.next());
                throw null;
            }
        }
    }

    @Override
    public final void onViewReleased(View view, float f, float f2) {
        int i;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        EdgeMetrics edgeMetrics = sideSheetBehavior.a;
        // The code is 3 whenever isFastFlingToward accepts the sign of the x velocity, before any
        // position test.
        if (edgeMetrics.isFastFlingToward(f)) {
            i = 3;
        } else if (edgeMetrics.isBeyondHalf(view, f)) {
            EdgeMetrics edgeMetrics2 = this.behavior.a;
            i = 5;
            if (!edgeMetrics2.isFastSwipe(f, f2) && !edgeMetrics2.isPastThreshold(view)) {
                i = 3;
            }
        } else if (f != 0.0f && Math.abs(f) > Math.abs(f2)) {
            i = 5;
        } else {
            int left = view.getLeft();
            EdgeMetrics edgeMetrics4 = this.behavior.a;
            // At rest or with a mostly vertical fling, the nearer end decides. For example, max
            // 16, min -216 and left -50 give distances 66 and 166, so the code is 3.
            if (Math.abs(left - edgeMetrics4.getMaxPosition()) < Math.abs(left - edgeMetrics4.getMinPosition())) {
                i = 3;
            } else {
                i = 5;
            }
        }
        sideSheetBehavior.z(view, i, true);
    }

    @Override
    public final boolean tryCaptureView(View view, int i) {
        Reference reference;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        int i2 = sideSheetBehavior.h;
        // Capture is refused when h is 1, when Z is unset, or when Z refers to a view other than
        // the one touched.
        if (i2 == 1 || (reference = sideSheetBehavior.Z) == null || reference.get() != view) {
            return false;
        }
        return true;
    }
}
