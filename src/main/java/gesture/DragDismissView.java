package gesture;

import android.graphics.Rect;

/**
 * A view that is dragged away to dismiss it: where the drag went down, the target it is dropped on
 * to dismiss it (bounds and dismissDistance), its resting place (location and flingDistance) and
 * whether flinging it elsewhere dismisses it too.
 */
public final class DragDismissView {

    /**
     * Told how a drag ended.
     */
    public interface Callback {

        void onDismiss(DragDismissView view);

        void onRestore();

        void onFling(DragDismissView view);
    }

    public Callback callback;
    public int[] location;
    public boolean dragging;
    public final Rect bounds = new Rect();
    public float downX;
    public float downY;
    public int dismissDistance;
    public int flingDistance;
    public boolean flingAllowed;

    /**
     * @return the distance between the two points
     */
    public static double distance(int x1, int y1, int x2, int y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}
