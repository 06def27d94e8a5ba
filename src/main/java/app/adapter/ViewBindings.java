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
}
