/*
 * Starts one of two background requests when clicked, chosen by `type`, and casts the generic
 * fields to the views each request needs. Type 0 swaps the image for a progress bar and queues a
 * `CouponDetailTask` with the shown coupon's code checksum and hash. Any other type queues an
 * `ApiRequestTask` with the text typed into an `EditText`. In both branches, status data is
 * created first and handed to the task. An observer is then attached to it: `CouponObserver` for
 * type 0, `VoteResultObserver` otherwise.
 */
package app.coupon.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.e0_2;

import api.repository.ApiRequestTask;
import api.repository.CouponViewModel;
import androidx.appcompat.app.AlertDialog;
import app.coupon.CouponLists;
import login.LoginData;
import camera.CouponDetailTask;
import util.ObjectValidator;

import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;

import binding.ForgotPasswordBinding;

public final class ActionClickListener implements View.OnClickListener {
    @NonNull
    public final View view;
    @NonNull
    public final Fragment fragment;
    @Nullable
    public final AlertDialog dialog;
    /**
     * Holds the `RatingBar` for type 0; for other types it is passed on as the plain view of
     * `VoteResultObserver`.
     */
    @Nullable
    public final View secondView;
    /**
     * Holds the `ProgressBar` for type 0 and the `ForgotPasswordBinding` for any other type.
     */
    @NonNull
    public final Object extra;

    /**
     * Selects the branch in `onClick`: 0 for the coupon detail fragment, anything else for the
     * login dialog. The constructor arguments must match it, or the casts throw
     * `ClassCastException`.
     */
    public final int type;

    public ActionClickListener(@NonNull Fragment fragment, @NonNull View view, @NonNull Object extra, @Nullable AlertDialog dialog, @Nullable View secondView, int type) {
        this.type = type;
        this.fragment = fragment;
        this.view = view;
        this.extra = extra;
        this.dialog = dialog;
        this.secondView = secondView;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                CouponDetailFragment couponDetailFragment = (CouponDetailFragment) fragment;
                ImageView imageView = (ImageView) view;
                ProgressBar progressBar = (ProgressBar) extra;
                RatingBar ratingBar = (RatingBar) secondView;
                int noId = CouponDetailFragment.NO_ID;
                // The image stays hidden and the progress bar stays visible until `CouponObserver`
                // type 0 swaps them back when a result arrives.
                imageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                CouponDetailViewModel couponDetailViewModel = couponDetailFragment.viewModel;
                // `value.getClass()` throws `NullPointerException` when no coupon list has been
                // emitted yet, so nothing is queued in that case.
                CouponLists value = (CouponLists) couponDetailViewModel.getDetailLiveData().d();
                value.getClass();
                CouponViewModel manager = couponDetailViewModel.couponViewModel;
                long j = couponDetailViewModel.couponId;
                String str = value.couponTable.codeChecksum;
                String str2 = value.couponTable.codeHash;
                // The task writes its result into this status data, and the observer attached
                // below reads it.
                final e0_2 liveData = ObjectValidator.createStatusData(manager);
                manager.executor.execute(new CouponDetailTask(manager, str, str2, j, liveData));
                liveData.e(couponDetailFragment.A(), new CouponObserver(couponDetailFragment, imageView, progressBar, dialog, ratingBar, 0));
                break;
            default:
                LoginDialogFragment loginDialogFragment = (LoginDialogFragment) fragment;
                EditText editText = (EditText) view;
                ForgotPasswordBinding forgotPasswordBinding = (ForgotPasswordBinding) extra;
                LoginData loginData = loginDialogFragment.viewModel;
                // The text is read once, at click time; later edits do not reach the queued
                // request.
                String obj = editText.getText().toString();
                CouponViewModel couponViewModel = loginData.repository;
                final e0_2 liveData1 = ObjectValidator.createStatusData(couponViewModel);
                couponViewModel.executor.execute(new ApiRequestTask(1, liveData1, couponViewModel, obj));
                // The dialog and `secondView` go to the observer, which dismisses or updates them
                // when the result comes back.
                liveData1.e(loginDialogFragment.A(), new VoteResultObserver(forgotPasswordBinding, dialog, secondView, editText));
                break;
        }
    }
}
