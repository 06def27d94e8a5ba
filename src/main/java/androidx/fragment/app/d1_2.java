package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

/**
 * Helpers of the fragment transitions.
 */
public final class d1_2 {

    private d1_2() {
    }

    /**
     * Sets the rectangle to the view's bounds on the screen.
     */
    public static void g(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
