/*
 * Handles clicks on the help screen's preference rows, where each listener is built with the row's
 * index. Indexes 0, 1 and 2 open the FAQ, how-it-works and symbol-legend screens. Each passes an
 * informationType string in a bundle, and any other index opens the contact screen. The action ids
 * come from the app's navigation graph, and the type strings match the names that
 * InformationFragmentArgs reads back.
 */
package app.information.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.information.HelpFragment;


import java.util.HashMap;

public final class HelpPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int index;

    public final HelpFragment fragment;

    public HelpPreferenceClickListener(HelpFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The index is fixed at construction, so one listener instance always opens the same
        // screen.
        switch (this.index) {
            case 0: {
                // getClass() is called only for its side effect: it throws NullPointerException
                // here if fragment is null, before findNavController is reached.
                this.fragment.getClass();
                NavController navController = NavHostFragment.findNavController(this.fragment);
                HashMap arguments = new HashMap();
                Bundle bundle = new Bundle();
                // The map is newly created and empty, so this check is always false and the else
                // branch supplies the type string.
                if (arguments.containsKey("informationType")) {
                    bundle.putString("informationType", (String) arguments.get("informationType"));
                } else {
                    bundle.putString("informationType", "FAQ");
                }
                navController.navigate(R.id.action_nav_help_to_nav_faq, bundle, null);
                return true;
            }
            case 1: {
                this.fragment.getClass();
                NavController navController = NavHostFragment.findNavController(this.fragment);
                HashMap arguments = new HashMap();
                Bundle bundle = new Bundle();
                if (arguments.containsKey("informationType")) {
                    bundle.putString("informationType", (String) arguments.get("informationType"));
                } else {
                    bundle.putString("informationType", "HOW_IT_WORKS");
                }
                navController.navigate(R.id.action_nav_help_to_nav_how_it_works, bundle, null);
                return true;
            }
            case 2: {
                this.fragment.getClass();
                NavController navController = NavHostFragment.findNavController(this.fragment);
                HashMap arguments = new HashMap();
                Bundle bundle = new Bundle();
                if (arguments.containsKey("informationType")) {
                    bundle.putString("informationType", (String) arguments.get("informationType"));
                } else {
                    bundle.putString("informationType", "SYMBOL_LEGEND");
                }
                navController.navigate(R.id.action_nav_help_to_nav_symbol_legend, bundle, null);
                return true;
            }
            default:
        }
        // Reached only by an index other than 0 to 2, since each case above returns; a direction
        // with no arguments makes the contact screen get couponId 0 and isComplain false.
        this.fragment.getClass();
        NavHostFragment.findNavController(this.fragment).navigate(new ActionNavHelpToNavContact());
        return true;
    }
}
