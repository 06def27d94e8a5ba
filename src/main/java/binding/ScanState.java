package binding;

import android.view.View;

/**
 * The views of a layout whose root holds one view; the kind tells which layout.
 */
public final class ScanState {

    public final View root;
    public final View view;
    public final int kind;

    public ScanState(View root, int kind, View view) {
        this.root = root;
        this.kind = kind;
        this.view = view;
    }

    /**
     * @return the root view of the layout
     */
    public View getRoot() {
        return root;
    }

    /**
     * @return the view the layout shows
     */
    public View getGalleryView() {
        return view;
    }
}
