package app.adapter;

import android.view.View;

/**
 * Binding adapters of the app for views.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Shows the view, or removes it from the layout.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the view as active, as a toggle that is on.
     */
    public static void setActive(View view, boolean active) {
        view.setActivated(active);
    }

    /**
     * Shows the view while the state is true and no option hides it.
     */
    public static void setVisibleWhen(View view, Boolean state, boolean noOption) {
        setVisible(view, Boolean.TRUE.equals(state) && noOption);
    }
}
