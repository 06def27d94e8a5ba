package r5;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A short Snackbar under the names the app calls.
 */
public class n_2 {

    /**
     * The snackbar itself.
     */
    public final Snackbar snackbar;

    public n_2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * @return a short snackbar with the text, shown below the given view's parent
     */
    public static n_2 f(View view, CharSequence text) {
        return new n_2(Snackbar.make(view, text, Snackbar.LENGTH_SHORT));
    }

    /**
     * Shows the snackbar.
     */
    public void g() {
        snackbar.show();
    }
}
