/*
 * Forwards each destination change of a NavController to AndroidX's
 * ActionBarOnDestinationChangedListener, which sets the action bar's title and up button; the
 * top-level destinations in the configuration get no up button.
 */
package h2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.ActionBarOnDestinationChangedListener;

/**
 * Keeps the action bar's title and up button in step with the destination.
 */
public class a_2 implements NavController.OnDestinationChangedListener {

    private final ActionBarOnDestinationChangedListener listener;

    public a_2(AppCompatActivity activity, b_2 configuration) {
        listener = new ActionBarOnDestinationChangedListener(activity, configuration.configuration);
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Passes the call through unchanged, so the controller, destination and arguments alone
        // decide what the action bar shows.
        listener.onDestinationChanged(controller, destination, arguments);
    }
}
