package content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a content view into its frame.
 */
public final class ContentLayoutHandler {

    /**
     * Makes the view the frame's only child, filling it.
     */
    public void apply(View content, FrameLayout frame) {
        if (content.getParent() instanceof ViewGroup && content.getParent() != frame) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        frame.removeAllViews();
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
