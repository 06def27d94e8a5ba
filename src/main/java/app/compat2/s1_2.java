package app.compat2;

import androidx.navigation.ui.NavigationUI;

import e2.w_2;
import h2.b_2;

/**
 * NavigationUI under the short names the app calls.
 */
public final class s1_2 {

    private s1_2() {
    }

    /**
     * @return whether navigating up was handled, by the controller or by opening the drawer
     */
    public static boolean c(w_2 navController, b_2 configuration) {
        return NavigationUI.navigateUp(navController.controller, configuration.configuration);
    }
}
