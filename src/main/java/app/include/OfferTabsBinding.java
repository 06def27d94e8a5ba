/*
 * Holds a tab layout and two text views found under a given root view, so callers reach them as
 * fields instead of looking them up by id. bind searches the root for each view in a fixed order
 * and builds the binding only when all three are found; otherwise it throws. getRoot returns the
 * view that bind was given.
 */
package app.include;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import de.elvano.mgmobile.R;

/**
 * The views of include_offer_tabs: the tabs of a coupon's offers and the two texts under them.
 */
public final class OfferTabsBinding implements ViewBinding {
    public final View root;
    public final TabLayout tabLayout;
    public final TextView primaryText;
    public final TextView secondaryText;

    private OfferTabsBinding(View root, TabLayout tabLayout, TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * @return the binding of the included layout's views; throws when one is missing
     */
    public static OfferTabsBinding bind(View root) {
        // missingId always holds the id being looked up, so a failed lookup leaves it naming that
        // view. For example, if tab_layout is found but first_text is not, the message names
        // first_text.
        int missingId = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(root, missingId);
        if (tabLayout != null) {
            missingId = R.id.first_text;
            TextView primaryText = ViewBindings.findChildViewById(root, missingId);
            if (primaryText != null) {
                missingId = R.id.second_text;
                TextView secondaryText = ViewBindings.findChildViewById(root, missingId);
                if (secondaryText != null) {
                    return new OfferTabsBinding(root, tabLayout, primaryText, secondaryText);
                }
            }
        }
        // Reached whenever any lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
