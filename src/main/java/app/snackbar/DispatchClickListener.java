/*
 * Runs one of several unrelated click actions from a single View.OnClickListener class, chosen by
 * the integer given at construction, with the two Object fields cast to whatever that action
 * needs. The actions cover a snackbar action button, the submit buttons of the login and
 * coupon-purchase dialogs, item clicks in the coupon overview, coupon gallery and payment lists,
 * opening coupon web links, and handing a repository to the application's observeNetwork. The two
 * submit actions share one shape: evaluate every validation rule, show the progress bar, then
 * either queue a task on the repository's executor or build an error SnackbarMessage, and observe
 * the result with a dedicated observer.
 */
package app.snackbar;

import android.os.Bundle;
import android.view.View;

import app.compat2.q1_2;

import com.google.android.material.snackbar.Snackbar;

import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.RecyclerView;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponGalleryTable;
import de.elvano.mgmobile.db.tables.CouponWebsiteTable;
import de.elvano.mgmobile.db.tables.PaymentTable;
import de.elvano.mgmobile.ui.couponBuy.BuyDialogFragment;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;

import e2.w_2;

import api.repository.CouponViewModel;
import api.repository.LoginTask;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import app.bookingsummary.PaymentAdapter;
import app.bookingsummary.PaymentViewHolder;
import app.coupon.detail.CouponDetailAdapter;
import detail.CouponDetailListener;
import app.coupon.detail.CouponGalleryViewHolder;
import app.coupon.ui.ResultObserver;
import app.coupons2.CouponClickHandler;
import app.coupons2.CouponOverviewAdapter;
import app.coupons2.ItemViewHolder;
import app.form.validation.ValidationRule;
import app.ui.SnackbarMessage;

import util.ObjectValidator;

import couponbuy.BuyResultObserver;
import couponbuy.CheckableModel;

import login.LoginData;

import tasks.CouponBuyTask;

import java.util.HashMap;
import java.util.Iterator;

public final class DispatchClickListener implements View.OnClickListener {
    // Selects which of the click actions below runs.
    public final int switching_field;
    /**
     * Both fields are untyped and are cast in onClick according to switching_field; for example
     * case 0 expects a Snackbar and a View.OnClickListener, and case 5 expects a
     * CouponDetailFragment and a CouponWebsiteTable. A mismatch fails with ClassCastException only
     * when the view is clicked.
     */
    public final Object instance;
    public final Object clickListener;

    /**
     * The first argument becomes instance, the selector comes second, and the third becomes
     * clickListener.
     */
    public DispatchClickListener(Object object, int n, Object object2) {
        this.switching_field = n;
        this.instance = object;
        this.clickListener = object2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            default: {
                // Every selector value outside 0 to 7 lands here, in the login dialog submit.
                LoginDialogFragment loginDialogFragment = (LoginDialogFragment)this.instance;
                AlertDialog alertDialog2 = (AlertDialog)this.clickListener;
                boolean bl = false;
                // The loop has no early exit, so isValid runs on every rule even after one fails;
                // any failure returns before the progress bar is shown or a request starts.
                Iterator<ValidationRule> iterator2 = loginDialogFragment.validators.iterator();
                while (iterator2.hasNext()) {
                    if (iterator2.next().isValid()) continue;
                    bl = true;
                }
                if (bl) return;
                loginDialogFragment.binding.progressBar.setVisibility(0);
                LoginData loginData = loginDialogFragment.viewModel;
                e0_2 liveData;
                if (loginData.email != null && !loginData.email.equals("")) {
                    CouponViewModel repository = loginData.repository;
                    // The result object is taken from a0.f_2.j before the pending check, so a
                    // click while a login is running still gets an observer but starts no second
                    // LoginTask.
                    liveData = a0.f_2.j(repository);
                    // Only one login request runs at a time.
                    if (!repository.requestPending) {
                        // The flag is set before the task is queued, so the check above sees it on
                        // the next click.
                        repository.requestPending = Boolean.TRUE;
                        LoginTask loginTask = new LoginTask(repository, loginData.email, loginData.password, null, loginData.stayLoggedIn, liveData);
                        repository.executor.execute(loginTask);
                    }
                } else {
                    // An empty email gives the same b0_2 type as a request result, so the one
                    // observer below handles both outcomes.
                    liveData = new e0_2(new SnackbarMessage(R.string.email_is_empty, 401));
                }
                // Both branches end here: ResultObserver with code 8 receives the fragment, the
                // dialog and the clicked view.
                liveData.e(loginDialogFragment.A(), new ResultObserver(8, loginDialogFragment, alertDialog2, view));
                return;
            }
            case 7: {
                CouponOverviewAdapter couponOverviewAdapter = (CouponOverviewAdapter)this.instance;
                ItemViewHolder itemViewHolder = (ItemViewHolder)this.clickListener;
                CouponClickHandler couponClickHandler = couponOverviewAdapter.listener;
                if (couponClickHandler == null) return;
                // Clicks are ignored unless the item view is currently a child of a RecyclerView,
                // as well as when no listener is set.
                if (!(itemViewHolder.view.getParent() instanceof RecyclerView)) return;
                couponClickHandler.onCouponClick(itemViewHolder.tipHandler.couponTable, view);
                return;
            }
            case 6: {
                CouponDetailAdapter couponDetailAdapter = (CouponDetailAdapter)this.instance;
                CouponGalleryViewHolder couponGalleryViewHolder = (CouponGalleryViewHolder)this.clickListener;
                CouponDetailListener couponDetailListener = (CouponDetailListener)couponDetailAdapter.listener;
                if (couponDetailListener == null) return;
                // Same attachment check as case 7, for a gallery item; the listener is then cast
                // to CouponDetailFragment to open it.
                if (!(couponGalleryViewHolder.root.getParent() instanceof RecyclerView)) return;
                CouponGalleryTable couponGalleryTable = couponGalleryViewHolder.galleryItem;
                ((CouponDetailFragment)couponDetailListener).openGallery(couponGalleryTable, view);
                return;
            }
            case 5: {
                CouponDetailFragment couponDetailFragment = (CouponDetailFragment)this.instance;
                CouponWebsiteTable couponWebsiteTable = (CouponWebsiteTable)this.clickListener;
                // Cases 5 and 4 end in the same openWebLink call; 5 reads the link from a website
                // row, while 4 receives the string directly.
                couponDetailFragment.openWebLink(view, couponWebsiteTable.website);
                return;
            }
            case 4: {
                CouponDetailFragment couponDetailFragment = (CouponDetailFragment)this.instance;
                String string = (String)this.clickListener;
                couponDetailFragment.openWebLink(view, string);
                return;
            }
            case 3: {
                BuyDialogFragment buyDialogFragment = (BuyDialogFragment)this.instance;
                AlertDialog alertDialog2 = (AlertDialog)this.clickListener;
                boolean bl = false;
                // Validation works as in the login case: every rule in errorMessages is evaluated,
                // and any failure returns before the dialog is locked.
                Iterator<ValidationRule> iterator2 = buyDialogFragment.errorMessages.iterator();
                while (iterator2.hasNext()) {
                    if (iterator2.next().isValid()) continue;
                    bl = true;
                }
                if (bl) return;
                // The dialog is made non-cancelable before the purchase starts; this listener does
                // not restore it.
                alertDialog2.setCancelable(false);
                buyDialogFragment.binding.progressBar.setVisibility(0);
                CheckableModel checkableModel = buyDialogFragment.viewModel;
                e0_2 liveData;
                if (checkableModel.rulesAccepted) {
                    CouponViewModel repository = checkableModel.repository;
                    long couponId = checkableModel.couponId;
                    liveData = a0.f_2.j(repository);
                    CouponBuyTask couponBuyTask = new CouponBuyTask(repository, couponId, liveData);
                    repository.executor.execute(couponBuyTask);
                } else {
                    // Unaccepted rules give a snackbar error through the same b0_2 path, and
                    // no purchase task is started.
                    liveData = new e0_2(new SnackbarMessage(R.string.buy_dialog_rules_not_accepted, 102));
                }
                // Unlike the login case, the observer also receives the result object itself, plus
                // a trailing 0.
                liveData.e(buyDialogFragment.A(), new BuyResultObserver(buyDialogFragment, alertDialog2, view, liveData, 0));
                return;
            }
            case 2: {
                PaymentAdapter paymentAdapter = (PaymentAdapter)this.instance;
                PaymentViewHolder paymentViewHolder = (PaymentViewHolder)this.clickListener;
                if (paymentAdapter.clickListener == null) return;
                if (!(paymentViewHolder.root.getParent() instanceof RecyclerView)) return;
                PaymentTable paymentTable = paymentViewHolder.payment;
                // Example: couponId 0 does nothing; a nonzero id on a payment whose isPublic is
                // false shows the not-available snackbar; only a public one with a nonzero id
                // reaches the navigation below.
                if (paymentTable.couponId == 0L) return;
                if (!paymentTable.isPublic) {
                    Snackbar.make(view, view.getResources().getText(R.string.overview_coupon_not_available), Snackbar.LENGTH_SHORT).show();
                    return;
                }
                w_2 navController = q1_2.b(view);
                long l = paymentTable.couponId;
                // The id is staged in a map and copied into the Bundle under the key couponId,
                // which is always present since it was just put.
                HashMap<String, Long> hashMap = new HashMap<String, Long>();
                hashMap.put("couponId", l);
                Bundle bundle = new Bundle();
                if (hashMap.containsKey("couponId")) {
                    l = (Long)hashMap.get("couponId");
                    bundle.putLong("couponId", l);
                }
                // The bundle goes with the action id R.id.action_global_nav_coupon_detail to n on
                // the object that q1_2.b returns for the clicked view; the last argument is null.
                navController.n(R.id.action_global_nav_coupon_detail, bundle, null);
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity)this.instance;
                MainApplication mainApplication = (MainApplication)this.clickListener;
                // Passes the activity view model's apiRepository to the application's
                // observeNetwork; nothing else happens on this click.
                mainApplication.observeNetwork(mainActivity.viewModel.apiRepository);
                return;
            }
            // Case 0 has no body and falls out of the switch into the code below; every other case
            // returns before reaching it.
            case 0: 
        }
        // The caller's listener runs first, and then the snackbar is dismissed.
        Snackbar snackbar = (Snackbar)this.instance;
        View.OnClickListener onClickListener = (View.OnClickListener)this.clickListener;
        onClickListener.onClick(view);
        snackbar.dismiss();
    }
}
