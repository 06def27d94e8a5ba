/*
 * A dialog listener whose kind picks one of four actions for the owner and target objects passed
 * in. Kind 0 maps the picked list index to one of three R.id targets for n on the w_2 and closes
 * the drawer. Kind 1 runs one DialogCallback and, if present, a second one. Kind 2 either observes
 * sales force for the coupon type of the single tab or hands the coupon table to a2_2.h. Any other
 * kind formats the DatePicker value into the birthday of the registration view model.
 */
package app.coupon.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewParent;
import android.widget.DatePicker;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.registration.RegistrationFragment;

import e2.w_2;

import app.binding.CouponDetailBinding;

import app.compat2.a2_2;

import app.binding.DialogContentBinding;
import app.coupon.CouponLists;
import app.coupon2.CouponType;
import app.coupon.detail.DetailObserver;
import app.registration.RegistrationViewModel;
import dialogs.DialogCallback;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * The constructor takes owner first and kind second, unlike the argument order of
     * ClickHandler.
     */
    public DialogClickListener(Object object, int n, Object object2) {
        this.kind = n;
        this.owner = object;
        this.target = object2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        int n2 = this.kind;
        switch (n2) {
            case 0: {
                w_2 navController = (w_2) this.owner;
                View navigationView = (NavigationView) this.target;
                // n is the index picked in the list; any other value, such as a negative button
                // constant, skips all three calls but still closes the drawer below.
                if (n == 0) {
                    navController.n(R.id.nav_change_user_data, null, null);
                } else if (n == 1) {
                    navController.n(R.id.nav_change_email, null, null);
                } else if (n == 2) {
                    navController.n(R.id.nav_change_password, null, null);
                }
                ViewParent parent = navigationView.getParent();
                if (parent instanceof DrawerLayout) {
                    ((DrawerLayout) parent).closeDrawer(navigationView, true);
                }
                return;
            }
            case 1: {
                DialogCallback callback = (DialogCallback) this.owner;
                DialogCallback followUp = (DialogCallback) this.target;
                // The first callback always runs; the second one is optional and runs after it
                // only when it is not null.
                callback.onConfirm();
                if (followUp != null) {
                    followUp.onConfirm();
                }
                return;
            }
            case 2: {
                CouponDetailFragment fragment = (CouponDetailFragment) this.owner;
                CouponDetailBinding detailBinding = (CouponDetailBinding) this.target;
                // With exactly one tab, its tag is taken as the coupon type and no picker is
                // needed; zero tabs or several tabs go through the else branch.
                if (((TabLayout) detailBinding.bottomSheet.tabLayout).getTabCount() == 1) {
                    CouponType couponType = (CouponType) ((TabLayout) detailBinding.bottomSheet.tabLayout).getTabAt(0).getTag();
                    fragment.observeSalesForce(detailBinding.e, detailBinding.speedDialOverlay, couponType);
                } else {
                    // Missing details end the click with a NullPointerException, because the
                    // coupon table is read from them.
                    if (fragment.viewModel.getDetailLiveData().d() == null) {
                        throw new NullPointerException("CouponDetails where not available at viewModel");
                    }
                    // The speed dial's context and the coupon table go to a2_2.h, and a
                    // DetailObserver of kind 1 is passed to e together with fragment.A().
                    a2_2.h(detailBinding.speedDial.getContext(), ((CouponLists) fragment.viewModel.getDetailLiveData().d()).couponTable)
                            .e(fragment.A(), new DetailObserver(fragment, detailBinding, 1));
                }
                return;
            }
            default: {
                RegistrationFragment fragment = (RegistrationFragment) this.owner;
                DialogContentBinding dialogBinding = (DialogContentBinding) this.target;
                RegistrationViewModel viewModel = fragment.viewModel;
                // DatePicker months count from 0, so one is added: day 7 with month index 0 gives
                // "7.1." followed by the year, with no zero padding.
                String date = ((DatePicker) dialogBinding.content).getDayOfMonth() + "."
                        + (((DatePicker) dialogBinding.content).getMonth() + 1) + "."
                        + ((DatePicker) dialogBinding.content).getYear();
                viewModel.birthday.k(date);
                return;
            }
        }
    }
}
