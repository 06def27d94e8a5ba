package app.binding;

import android.view.View;

/**
 * The views of a dialog with one content view, such as the date picker of the birthday or the
 * tabs of the coupon types.
 */
public final class DialogContentBinding {

    public final View root;
    public final View content;

    public DialogContentBinding(View root, View content) {
        this.root = root;
        this.content = content;
    }
}
