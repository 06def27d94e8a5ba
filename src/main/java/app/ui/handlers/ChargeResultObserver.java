/*
 * Handles values passed to a, choosing the handling by kind and casting the value to match. Kind 0
 * shows a SnackbarMessage on the fragment's binding.e. Kind 1 shows a CouponListState message
 * unless it is null or persistent. Any other kind reads a Boolean and navigates to the coupon
 * overview unless the value is true. The caller must pair each kind with the value type its branch
 * casts.
 */
package app.ui.handlers;

import android.os.Bundle;

import androidx.lifecycle.f0_2;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.model.CouponListState;
import app.ui.SnackbarMessage;

import java.util.HashMap;

public final class ChargeResultObserver implements f0_2 {
    public final int kind;
    public final AccountChargeFragment fragment;

    public ChargeResultObserver(AccountChargeFragment accountChargeFragment, int kind) {
        this.kind = kind;
        this.fragment = accountChargeFragment;
    }

    @Override
    public final void a(Object value) {
        int kind = this.kind;
        AccountChargeFragment accountChargeFragment = this.fragment;
        switch (kind) {
            case 0:
                SnackbarMessage snackbarMessage = (SnackbarMessage) value;
                // The fragment itself is passed as the second argument here, whereas kind 1 passes
                // null.
                snackbarMessage.showSnackbar(accountChargeFragment.binding.e, accountChargeFragment);
                return;
            case 1:
                SnackbarMessage accountMessage = (CouponListState) value;
                int defaultValue = AccountChargeFragment.DEFAULT_VALUE;
                accountChargeFragment.getClass();
                // A null value or a persistent message is skipped without any output.
                if (accountMessage != null && !accountMessage.persistent) {
                    accountMessage.showSnackbar(accountChargeFragment.binding.e, null);
                    return;
                }
                return;
            default:
                Boolean bool = (Boolean) value;
                // Without a true flag the user is sent back to the coupon overview
                if (bool == null || !bool.booleanValue()) {
                    NavController navController = Navigation.findNavController(accountChargeFragment.binding.e);
                    // hashMap starts empty and nothing is added, so the else branch runs and
                    // scrollToTop is put as true.
                    HashMap hashMap = new HashMap();
                    Bundle bundle = new Bundle();
                    if (hashMap.containsKey("scrollToTop")) {
                        bundle.putBoolean("scrollToTop", ((Boolean) hashMap.get("scrollToTop")).booleanValue());
                    } else {
                        bundle.putBoolean("scrollToTop", true);
                    }
                    // Navigates by the global action to the coupon overview with the bundle and no
                    // navigation options.
                    navController.navigate(R.id.action_global_nav_coupon_overview, bundle, null);
                    return;
                }
                return;
        }
    }
}
