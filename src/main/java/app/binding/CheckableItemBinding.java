/*
 * Binding for a checkable row that keeps a row layout and a check box. It also has an item view
 * model slot that is set from outside.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import app.coupon.ui.InitViewState;

public abstract class CheckableItemBinding extends androidx.databinding.i_2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Not final and not set by the constructor, so it stays null until a caller assigns it.
     */
    public InitViewState itemViewModel;

    public final SearchBindingBase rowLayout;
    public final CheckBox checkBox;

    public CheckableItemBinding(
            Object component,
            View root,
            SearchBindingBase rowLayout,
            CheckBox checkBox) {
        super(1, root, component);
        this.rowLayout = rowLayout;
        this.checkBox = checkBox;
    }
}
