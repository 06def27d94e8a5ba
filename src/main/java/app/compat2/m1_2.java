package app.compat2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBindings under the short name the app calls.
 */
public final class m1_2 {

    private m1_2() {
    }

    /**
     * @return the view with the id among the children of the root, or null
     */
    public static View b(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
