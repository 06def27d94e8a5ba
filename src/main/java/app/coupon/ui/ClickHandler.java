/*
 * A single View.OnClickListener whose kind, chosen at construction, decides which of three click
 * actions runs and how the three Object fields are cast. Kind 0 reads typesLiveData from the
 * MainActivity view model. It either builds an account-settings item dialog with a kind 0
 * DialogClickListener, or calls n with R.id.nav_login and closes the drawer. Kind 1 reads the
 * CouponType tag of the selected tab, hands it to k on the given e0_2 and dismisses the dialog.
 * Any other kind reads a PIN from the edit field and passes it, with the coupon type, to
 * CouponViewFragment.devaluate.
 */
package app.coupon.ui;

import android.app.Dialog;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.e0_2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;


import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.couponView.CouponViewFragment;

import e2.w_2;

import app.binding.DialogContentBinding;
import layout.DialogBinding;
import app.coupon2.CouponType;

/**
 * The owner, source and target fields must match the kind given to the constructor; a mismatch
 * fails at the casts inside onClick with a ClassCastException.
 */
public final class ClickHandler
implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object source;
    public final Object target;

    public ClickHandler(int n, Object object, Object object2, Object object3) {
        this.kind = n;
        this.owner = object;
        this.source = object2;
        this.target = object3;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        switch (n) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                w_2 navController = (w_2) this.source;
                View navigationView = (NavigationView) this.target;
                // d() is read twice, and a null result falls into the else branch, so only a
                // non-null TRUE opens the settings dialog.
                if (activity.viewModel.typesLiveData.d() != null && (Boolean) activity.viewModel.typesLiveData.d()) {
                    String[] items = {activity.getString(R.string.menu_change_user_data),
                            activity.getString(R.string.menu_change_email),
                            activity.getString(R.string.menu_change_password)};
                    c5.b_2 builder = new c5.b_2(view.getContext(), R.style.AppTheme_PopupOverlay);
                    builder.y(R.string.menu_account_settings);
                    // The listener gets kind 0, so picking index 0, 1 or 2 in this dialog maps to
                    // the user-data, email and password entries in the order of items.
                    DialogClickListener listener = new DialogClickListener(navController, 0, navigationView);
                    builder.setItems(items, listener);
                    builder.u(R.string.cancel, null);
                    builder.a().show();
                } else {
                    navController.n(R.id.nav_login, null, null);
                    ViewParent parent = navigationView.getParent();
                    // The drawer is closed only when the navigation view sits directly inside a
                    // DrawerLayout; any other parent leaves it as it is.
                    if (parent instanceof DrawerLayout) {
                        ((DrawerLayout) parent).closeDrawer(navigationView, true);
                    }
                }
                return;
            }
            case 1: {
                DialogContentBinding dialogBinding = (DialogContentBinding) this.owner;
                e0_2 selection = (e0_2) this.source;
                Dialog dialog = (Dialog) this.target;
                TabLayout tabLayout = (TabLayout) dialogBinding.content;
                TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                Object tag;
                CouponType couponType;
                // Falls back to CouponType.selectRequired when no tab is selected (getTabAt
                // returns null for position -1), when the tab has no tag, or when the tag is of
                // another type.
                if (tab != null && (tag = tab.getTag()) != null && tag instanceof CouponType) {
                    couponType = (CouponType) tag;
                } else {
                    couponType = CouponType.selectRequired;
                }
                selection.k(couponType);
                // The dialog is dismissed only after the type has been handed to k.
                dialog.dismiss();
                return;
            }
            default: {
                CouponViewFragment fragment = (CouponViewFragment) this.owner;
                DialogBinding pinBinding = (DialogBinding) this.source;
                CouponType couponType = (CouponType) this.target;
                // A null text from the PIN field ends the click with a NullPointerException
                // instead of sending an empty PIN.
                if (((TextInputEditText) pinBinding.pinEdit).getText() == null) {
                    throw new NullPointerException("coupon_devaluate_pin_edit not found");
                }
                String pin = ((TextInputEditText) pinBinding.pinEdit).getText().toString();
                FrameLayout root;
                // Both branches take pinBinding.root as root.
                switch (pinBinding.kind) {
                    case 4:
                        root = (FrameLayout) pinBinding.root;
                        break;
                    default:
                        root = (FrameLayout) pinBinding.root;
                        break;
                }
                // The PIN goes on exactly as typed, with no trimming or length check here.
                fragment.devaluate(root, couponType, (ProgressBar) pinBinding.progressBar, pin);
                return;
            }
        }
    }
}
