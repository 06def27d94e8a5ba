package app.compat2;

import android.app.Activity;
import android.view.View;

import androidx.navigation.Navigation;

import e2.w_2;

/**
 * Navigation under the short names the app calls.
 */
public final class q1_2 {

    private q1_2() {
    }

    /**
     * @return the controller of the nav host with the id in the activity
     */
    public static w_2 a(Activity activity, int viewId) {
        return new w_2(Navigation.findNavController(activity, viewId));
    }

    /**
     * @return the controller of the nav host holding the view
     */
    public static w_2 b(View view) {
        return new w_2(Navigation.findNavController(view));
    }
}
