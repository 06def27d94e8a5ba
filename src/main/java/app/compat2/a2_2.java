package app.compat2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.e0_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.tabs.TabLayout;

import app.binding.DialogContentBinding;
import app.coupon.ui.ClickHandler;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponTable;

/**
 * Material's theme attribute lookups under the short names the app calls, and the dialog that
 * asks which of a coupon's offers to take.
 */
public final class a2_2 {

    private a2_2() {
    }

    /**
     * @return the boolean the theme holds for attr, or defaultValue when it holds none
     */
    public static boolean f(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }

    /**
     * Shows the coupon's offers as tabs in a dialog; its positive button posts the offer of the
     * selected tab (ClickHandler kind 1) and closes the dialog.
     *
     * @return the live data that receives the chosen CouponType
     */
    public static e0_2 h(Context context, CouponTable coupon) {
        e0_2 selection = new e0_2();
        View root = LayoutInflater.from(context).inflate(R.layout.include_offer_tabs, null, false);
        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        v0_2.z(tabLayout, (TextView) root.findViewById(R.id.first_text), (TextView) root.findViewById(R.id.second_text), coupon, false);
        c5.b_2 builder = new c5.b_2(context, 0);
        builder.setTitle(R.string.coupon_view_offer_tab_selection_required_text);
        builder.setView(root);
        builder.setPositiveButton(R.string.ok, null);
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(Dialog.BUTTON_POSITIVE)
                .setOnClickListener(new ClickHandler(1, new DialogContentBinding(root, tabLayout), selection, dialog));
        return selection;
    }
}
