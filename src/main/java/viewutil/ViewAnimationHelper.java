package viewutil;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Animation calls of views.
 */
public final class ViewAnimationHelper {

    private ViewAnimationHelper() {
    }

    /**
     * Runs the action on the view's next animation frame.
     */
    public static void postOnAnimation(View view, Runnable action) {
        ViewCompat.postOnAnimation(view, action);
    }
}
