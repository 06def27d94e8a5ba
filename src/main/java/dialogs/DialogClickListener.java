/*
 * Handles clicks for four dialogs and runs one action for the stored target on each click. The
 * actions are: calling a plain callback, queuing a task on the coupon view model's executor,
 * navigating from the buy dialog to the account charge screen, or applying the chosen sort option.
 */
package dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.navigation.fragment.NavHostFragment;

import api.repository.ApiCallTask;
import api.repository.CouponViewModel;

import app.coupon2.ImageKey;
import app.coupons2.SortOptionsViewModel;
import couponbuy.BuyResultObserver;

import de.elvano.mgmobile.ui.acceptTermsDialog.AcceptTermsDialogFragment;
import de.elvano.mgmobile.ui.couponBuy.BuyDialogFragment;
import de.elvano.mgmobile.ui.couponOverview.CouponOverviewFragment;

import e2.w_2;

/**
 * One listener type serves several dialogs. The kind fixes the runtime type of target: 0
 * DialogCallback, 1 AcceptTermsDialogFragment, 2 BuyResultObserver, anything else
 * CouponOverviewFragment. A mismatch throws ClassCastException on click.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int k = this.kind;
        Object t = this.target;

        // The kind selects which dialog this listener serves
        switch (k) {
            case 0:
                DialogCallback cb = (DialogCallback) t;
                cb.onConfirm();
                break;
            case 1:
                AcceptTermsDialogFragment frag = (AcceptTermsDialogFragment) t;
                CouponViewModel vm = frag.viewModel.couponViewModel;
                // getClass only makes this fail at once with NullPointerException when vm is null.
                vm.getClass();
                // The work is queued on the view model's executor rather than run on the click
                // thread.
                ApiCallTask task = new ApiCallTask(vm, 1);
                vm.executor.execute(task);
                break;
            case 2:
                BuyResultObserver ctx = (BuyResultObserver) t;
                BuyDialogFragment dialogFrag = (BuyDialogFragment) ctx.fragment;
                // Navigates with an empty argument bundle and no navigation options.
                w_2 navCtrl = new w_2(NavHostFragment.findNavController(dialogFrag));
                Bundle extras = new Bundle();
                navCtrl.getClass();
                navCtrl.n(de.elvano.mgmobile.R.id.action_buyDialogFragment_to_nav_account_charge, extras, null);
                break;
            default:
                CouponOverviewFragment fragment = (CouponOverviewFragment) t;
                SortOptionsViewModel sortVm = fragment.viewModel;
                // Sort options are loaded on first use, before which is checked against them.
                if (sortVm.sortOptions == null) {
                    sortVm.loadSortOptions();
                }
                // which is the position of the chosen item. Out-of-range positions, including the
                // negative values that dialog buttons report, are only logged and change nothing.
                if (which >= 0 && which < sortVm.sortOptions.size()) {
                    // The option is stored first, so notifySearchChanged runs with it already in
                    // place.
                    sortVm.formModel.state.sortOption.k((ImageKey) sortVm.sortOptions.get(which));
                    sortVm.formModel.notifySearchChanged();
                } else {
                    IndexOutOfBoundsException err = new IndexOutOfBoundsException();
                    Log.w(sortVm.tag, "setSort: position is not in list", err);
                }
                // Set on every sort click, whether or not the position was valid.
                fragment.restoreScroll = true;
                break;
        }
    }
}
