package support;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers of the fragment operations and image processors.
 */
public final class Helpers {

    private Helpers() {
    }

    /**
     * Fails an image processor's request: the processor processes no images.
     */
    public static void fail(Object processor) {
        throw new UnsupportedOperationException("Image processor " + processor + " processes no images");
    }

    /**
     * Puts the view into the final state of a fragment operation: 1 removed from its parent,
     * 2 visible, 3 gone, 4 invisible.
     */
    public static void applyState(int finalState, View view) {
        switch (finalState) {
            case 1:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setVisibility(View.GONE);
                break;
            case 4:
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
