/*
 * Edge-dependent geometry for a side sheet: edge 0 uses one set of formulas and any other value
 * uses the mirrored set. Each call computes its result from the behavior's fields, with nothing
 * cached. DragCallback uses these bounds, the progress fraction and the release tests to clamp and
 * settle the sheet.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import support.SheetEdgeBase;

public final class EdgeMetrics extends SheetEdgeBase {

    public final int edge;
    public final SideSheetBehavior behavior;

    public EdgeMetrics(SideSheetBehavior behavior, int edge) {
        this.edge = edge;
        this.behavior = behavior;
    }

    /**
     * Maps position i to progress between min and max. With l 200, Y 16 and X 0, edge 0 gives min
     * -216 and max 16, and i -100 yields 116/232 = 0.5. Another edge with m 1080 gives min 1080
     * and max 864, and i 972 yields 0.5. If max equals min, the float division gives NaN or
     * infinity rather than throwing.
     */
    public final float computeFraction(int i) {
        switch (edge) {
            case 0:                float min = getMinPosition();
                return (i - min) / (getMaxPosition() - min);
            default:                float min2 = getMinPosition();
                return (min2 - i) / (min2 - getMaxPosition());
        }
    }

    public final int getMaxPosition() {
        int edge = this.edge;
        SideSheetBehavior behavior = this.behavior;
        switch (edge) {
            // Clamped at 0, so a negative sum of X and Y gives 0.
            case 0:                return Math.max(0, behavior.X + behavior.Y);
            default:                return Math.max(0, getMinPosition() - behavior.l - behavior.Y);
        }
    }

    public final int getMinPosition() {
        int edge = this.edge;
        SideSheetBehavior behavior = this.behavior;
        switch (edge) {
            case 0:                return -behavior.l - behavior.Y;
            default:                return behavior.m;
        }
    }

    public final boolean isFastFlingToward(float f) {
        int edge = this.edge;
        switch (edge) {
            case 0:
                return f > 0.0f;
            default:
                return f < 0.0f;
        }
    }

    public final boolean isPastThreshold(View view) {
        int edge = this.edge;
        switch (edge) {
            case 0:
                // Edge 0 compares the right side with half the span; other edges compare left with
                // the midpoint of max and min, e.g. 864 and 1080 give 972.
                return view.getRight() < (getMaxPosition() - getMinPosition()) / 2;
            default:                int left = view.getLeft();
                return left > (getMaxPosition() + getMinPosition()) / 2;
        }
    }

    public final boolean isFastSwipe(float f, float f2) {
        int edge = this.edge;
        switch (edge) {
            // Both edges apply the same test: speed above 500 and larger in magnitude than f2. For
            // example, f 600 with f2 100 passes, and f 400 does not.
            case 0:                if (Math.abs(f) > Math.abs(f2) && Math.abs(f) > 500.0f) {
                    return true;
                }
                return false;
            default:                if (Math.abs(f) > Math.abs(f2) && Math.abs(f) > 500.0f) {
                    return true;
                }
                return false;
        }
    }

    public final boolean isBeyondHalf(View view, float f) {
        int edge = this.edge;
        SideSheetBehavior behavior = this.behavior;
        switch (edge) {
            // Projects the edge position by f times k and compares its magnitude with 0.5.
            case 0:                float left = view.getLeft() + (f * behavior.k);
            return Math.abs(left) > 0.5f;
            default:                float right = view.getRight() + (f * behavior.k);
            return Math.abs(right) > 0.5f;
        }
    }
}
