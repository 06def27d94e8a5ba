/*
 * Carries out one of three click actions, chosen by kind. Kind 1 rates a coupon from
 * CouponDetailFragment, kind 0 submits the charge input from AccountChargeFragment, and any other
 * kind removes a selected specialty chip in SearchFragment. The four stored references are
 * untyped, and onClick casts them by kind, so every constructor call must pair a kind with objects
 * of the matching types. The rating and charge paths each start a task on the repository executor.
 * They then pass the same status object, through e, to an observer built from the views involved.
 */
package app.ui.handlers;

import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.x_2;
import androidx.lifecycle.e0_2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import util.ObjectValidator;

import api.repository.ApiRequestTask;
import api.repository.CouponRedeemTask;
import api.repository.CouponViewModel;

import app.coupon.CouponTables;
import app.coupon.detail.CouponDetailViewModel;
import app.coupon.detail.VoteResultObserver;
import app.filter.FilterViewModel;

import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.search.SearchFragment;

import holder.LayoutHolder;

import java.util.List;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Owner fragment, cast in onClick to CouponDetailFragment, AccountChargeFragment or
     * SearchFragment depending on kind.
     */
    public final x_2 fragment;
    public final int kind;
    /**
     * target, payload and extra hold views or data whose types depend on kind; the casts in
     * onClick define what each must be.
     */
    public final Object target;
    public final Object payload;
    public final KeyEvent.Callback extra;

    /**
     * Builds the rating listener with kind fixed at 1, so the progress bar, rating bar and dialog
     * come back in exactly these roles.
     */
    public ActionClickListener(ProgressBar progressBar, RatingBar ratingBar, AlertDialog alertDialog2, CouponDetailFragment couponDetailFragment) {
        this.kind = 1;
        this.fragment = couponDetailFragment;
        this.target = progressBar;
        this.payload = ratingBar;
        this.extra = alertDialog2;
    }

    /**
     * Callers must match the casts in onClick. Kind 0 needs a LayoutHolder target, a View payload
     * and an AlertDialog extra. Any kind other than 0 or 1 needs a ChipGroup target, a
     * CountrySpecialtiesTable payload and a Chip extra.
     */
    public ActionClickListener(x_2 adWebViewFragment, Object target, KeyEvent.Callback extra, Object payload, int kind) {
        this.kind = kind;
        this.fragment = adWebViewFragment;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Editable editableText;
        int kind = this.kind;
        Object payload = this.payload;
        KeyEvent.Callback callback = this.extra;
        Object target = this.target;
        Object owner = this.fragment;
        switch (kind) {
            case 1:
                CouponDetailFragment couponDetailFragment = (CouponDetailFragment) owner;
                ProgressBar progressBar = (ProgressBar) target;
                RatingBar ratingBar = (RatingBar) payload;
                AlertDialog alertDialog2 = (AlertDialog) callback;
                int noId = CouponDetailFragment.NO_ID;
                couponDetailFragment.getClass();
                // Shows the progress bar (0 is View.VISIBLE) before the redeem task is created.
                progressBar.setVisibility(0);
                CouponDetailViewModel couponDetailViewModel = couponDetailFragment.viewModel;
                float rating = ratingBar.getRating();
                CouponTables couponTables = (CouponTables) couponDetailViewModel.getDetailLiveData().d();
                // If getDetailLiveData().d() is null, requireNonNull throws before any task
                // starts, and the progress bar is left visible.
                Objects.requireNonNull(couponTables);
                CouponViewModel couponViewModel = couponDetailViewModel.couponViewModel;
                long couponId = couponDetailViewModel.couponId;
                CouponTable couponTable = couponTables.couponTable;
                // The task receives the coupon table's codeChecksum and codeHash under the local
                // names phone and email, together with the rating and the coupon id.
                String phone = couponTable.codeChecksum;
                String email = couponTable.codeHash;
                e0_2 liveData = ObjectValidator.createStatusData(couponViewModel);
                // The same liveData object goes to the task here and then to VoteResultObserver
                // through e, with the fragment's A() as the first argument.
                couponViewModel.executor.execute(new CouponRedeemTask(couponViewModel, phone, email, rating, couponId, liveData));
                liveData.e(couponDetailFragment.A(), new VoteResultObserver(progressBar, ratingBar, alertDialog2, couponDetailFragment));
                return;
            case 0:
                AccountChargeFragment accountChargeFragment = (AccountChargeFragment) owner;
                LayoutHolder layoutHolder = (LayoutHolder) target;
                AlertDialog chargeDialog = (AlertDialog) callback;
                View anchor = (View) payload;
                int chargeDefault = AccountChargeFragment.DEFAULT_VALUE;
                accountChargeFragment.getClass();
                // Proceeds only when the input field has text and the repository's oswsId is set;
                // otherwise the click does nothing and no progress is shown.
                if (!(((TextInputEditText) layoutHolder.input).getText() == null || (editableText = ((TextInputEditText) layoutHolder.input).getText()) == null || accountChargeFragment.viewModel.repository.oswsId == null)) {
                    ((ProgressBar) layoutHolder.progress).setVisibility(0);
                    ChargeViewModel chargeViewModel = accountChargeFragment.viewModel;
                    String input = editableText.toString();
                    CouponViewModel repository = chargeViewModel.repository;
                    e0_2 resultLiveData = ObjectValidator.createStatusData(repository);
                    // The raw text of the field goes to ApiRequestTask unchanged, with no trimming
                    // or parsing here.
                    repository.executor.execute(new ApiRequestTask(2, resultLiveData, repository, input));
                    // PaymentResultObserver also receives resultLiveData, so after handling a
                    // value it can call j on it with itself.
                    resultLiveData.e(accountChargeFragment.A(), new PaymentResultObserver(accountChargeFragment, layoutHolder, chargeDialog, anchor, resultLiveData));
                    return;
                }
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) owner;
                ChipGroup chipGroup = (ChipGroup) target;
                Chip chip = (Chip) callback;
                CountrySpecialtiesTable countrySpecialtiesTable = (CountrySpecialtiesTable) payload;
                int searchDefault = SearchFragment.DEFAULT_VALUE;
                searchFragment.getClass();
                // The chip leaves the group first, so it is gone even when the list below turns
                // out to be null.
                chipGroup.removeView(chip);
                FilterViewModel filterViewModel = searchFragment.viewModel;
                e0_2 amenityList = filterViewModel.amenityList;
                List list = (List) amenityList.d();
                if (list != null) {
                    // The specialty is removed from amenityList's current list, and that same list
                    // object is passed back through k.
                    list.remove(countrySpecialtiesTable);
                    amenityList.k(list);
                    List latitudes = (List) filterViewModel.latitudeLive.d();
                    if (latitudes != null) {
                        // The removed specialty's name is appended to latitudeLive's list, which
                        // is passed back through i; a null list skips this step, but the removal
                        // above stands.
                        latitudes.add(countrySpecialtiesTable.name);
                        filterViewModel.latitudeLive.i(latitudes);
                        return;
                    }
                    return;
                }
                // A null amenity list is only logged as a warning, using a new
                // NullPointerException for the stack trace; nothing is thrown.
                NullPointerException nullPointerException = new NullPointerException();
                String tag = filterViewModel.tag;
                Log.w(tag, "removeSelectedSpecialty: selectedSpecialties is null", nullPointerException);
                return;
        }
    }
}
