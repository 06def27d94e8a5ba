package layout;

import android.view.View;

import de.elvano.mgmobile.R;

/**
 * The views of include_offer_tabs: the offers' tabs and the two texts of the chosen offer.
 */
public final class BottomSheetBinding {

    public final View root;
    public final Object tabLayout;
    public final Object firstText;
    public final Object secondText;

    public BottomSheetBinding(View root) {
        this.root = root;
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.firstText = root.findViewById(R.id.first_text);
        this.secondText = root.findViewById(R.id.second_text);
    }

    /**
     * @return the binding of the included layout's views
     */
    public static BottomSheetBinding bind(View root) {
        return new BottomSheetBinding(root);
    }
}
