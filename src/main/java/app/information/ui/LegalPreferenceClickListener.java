/*
 * Handles clicks on the legal screen's preference rows, where each listener is built with the
 * row's index. Indexes 0, 1 and 2 open the privacy, terms and withdrawal screens, and any other
 * index opens the legal notice. Every path puts an informationType string into a bundle and calls
 * navigate with an action id from the navigation graph. These strings are the values
 * InformationFragmentArgs reads back on the receiving screen.
 */
package app.information.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.information.LegalFragment;


import java.util.HashMap;

public final class LegalPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int index;

    public final LegalFragment fragment;

    public LegalPreferenceClickListener(LegalFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The index is fixed at construction, so one listener always opens the same screen and
        // always returns true to mark the click handled.
        switch (this.index) {
            case 0: {
                // getClass() throws NullPointerException if fragment is null, so a missing
                // fragment fails here before navigation.
                this.fragment.getClass();
                NavController navController = NavHostFragment.findNavController(this.fragment);
                HashMap arguments = new HashMap();
                Bundle bundle = new Bundle();
                // The map is newly created and empty, so this check is always false and the else
                // branch supplies the type string.
                if (arguments.containsKey("informationType")) {
                    bundle.putString("informationType", (String) arguments.get("informationType"));
                } else {
                    bundle.putString("informationType", "PRIVACY");
                }
                navController.navigate(R.id.action_nav_legal_to_nav_privacy, bundle, null);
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
                    bundle.putString("informationType", "TERMS");
                }
                navController.navigate(R.id.action_nav_legal_to_nav_terms, bundle, null);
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
                    bundle.putString("informationType", "WITHDRAWAL");
                }
                navController.navigate(R.id.action_nav_legal_to_nav_withdrawal, bundle, null);
                return true;
            }
            default:
        }
        // Reached only for an index other than 0 to 2, because each case above returns. This is
        // the legal-notice fallback, and it still passes an explicit type instead of an empty
        // bundle.
        this.fragment.getClass();
        NavController navController = NavHostFragment.findNavController(this.fragment);
        HashMap arguments = new HashMap();
        Bundle bundle = new Bundle();
        if (arguments.containsKey("informationType")) {
            bundle.putString("informationType", (String) arguments.get("informationType"));
        } else {
            // Because the map above is always empty, the legal notice screen always receives
            // "LEGAL_NOTICE", never the "HOW_IT_WORKS" default from fromBundle.
            bundle.putString("informationType", "LEGAL_NOTICE");
        }
        navController.navigate(R.id.action_nav_legal_to_nav_legal_notice, bundle, null);
        return true;
    }
}
