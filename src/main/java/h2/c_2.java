/*
 * Listens to a NavController and, on each destination change, checks the NavigationView menu items
 * whose id matches the destination or one of its parent graphs, and unchecks the rest. The view is
 * held only weakly, so this listener does not keep it alive. Once the view has been collected, the
 * next change unregisters the listener from the controller held in navController.
 */
package h2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import e2.w_2;

/**
 * Checks the drawer item of the current destination. Removes itself once the navigation view is
 * gone.
 */
public class c_2 implements NavController.OnDestinationChangedListener {

    private final WeakReference<NavigationView> weakReference;
    private final w_2 navController;

    public c_2(WeakReference<NavigationView> weakReference, w_2 navController) {
        this.weakReference = weakReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavigationView view = weakReference.get();
        // A collected view means nothing is left to update, and removing the listener here stops
        // later changes from calling it again.
        if (view == null) {
            navController.controller.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        // Only the menu's direct items are visited, so items inside submenus keep whatever checked
        // state they had.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Every item is set, so an item checked for an earlier destination is cleared once it
            // no longer matches.
            item.setChecked(matches(destination, item.getItemId()));
        }
    }

    private static boolean matches(NavDestination destination, int id) {
        // The hierarchy runs from the destination up through each enclosing graph, so destination
        // 5 inside graph 2 checks items 5 and 2.
        Iterator<NavDestination> it = NavDestination.getHierarchy(destination).iterator();
        while (it.hasNext()) {
            if (it.next().getId() == id) {
                return true;
            }
        }
        return false;
    }
}
