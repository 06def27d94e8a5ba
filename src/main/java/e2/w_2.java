package e2;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

/**
 * A NavController under the short names the app calls.
 */
public class w_2 {

    /**
     * The controller itself.
     */
    public final NavController controller;

    public w_2(NavController controller) {
        this.controller = controller;
    }

    /**
     * Adds a listener for destination changes; it is called at once with the current one.
     */
    public void b(NavController.OnDestinationChangedListener listener) {
        controller.addOnDestinationChangedListener(listener);
    }

    /**
     * @return the current destination, or null
     */
    public NavDestination h() {
        return controller.getCurrentDestination();
    }

    /**
     * Navigates to a destination or by an action id.
     */
    public void n(int resId, Bundle args, NavOptions navOptions) {
        controller.navigate(resId, args, navOptions);
    }

    /**
     * Navigates by the given directions.
     */
    public void p(NavDirections directions) {
        controller.navigate(directions);
    }

    /**
     * Navigates by the given directions with the options.
     */
    public void q(NavDirections directions, NavOptions navOptions) {
        controller.navigate(directions, navOptions);
    }

    /**
     * Pops the back stack down to the destination.
     *
     * @return whether anything was popped
     */
    public boolean s(int destinationId, boolean inclusive) {
        return controller.popBackStack(destinationId, inclusive);
    }
}
