package scan;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding of the layouts that hold one bound view under their root: {@code kind} names
 * the layout (4 the gallery's pager, 5 the Klarna payment view, 6 the partner screen's camera preview).
 */
public final class ScanState implements ViewBinding {

    public final View root;
    public final int kind;
    public final View view;

    public ScanState(View root, int kind, View view) {
        this.root = root;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
