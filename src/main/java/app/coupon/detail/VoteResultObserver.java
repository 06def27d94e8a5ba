/*
 * Handles request results in one of two modes, fixed by the constructor that was used. Vote mode
 * hides the progress bar. On a persistent message it closes the dialog and posts
 * `coupon_vote_success` through `EventViewModel`; otherwise it shows a snackbar on the rating bar.
 * Login mode first clears the input layout's error. A persistent message closes the dialog, a
 * message with duration 403 goes to `a0.f_2.w` and focuses the layout, and any other message
 * becomes a snackbar on the edit text.
 */
package app.coupon.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import app.compat.c_2;
import app.coupon.ui.EventViewModel;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;

import binding.ForgotPasswordBinding;

public final class VoteResultObserver implements Observer {
    @NonNull
    public final Object target;
    @Nullable
    public final AlertDialog dialog;
    /**
     * Holds the `RatingBar` in vote mode and the `EditText` in login mode.
     */
    @Nullable
    public final View input;
    /**
     * Holds the `ProgressBar` in vote mode and the extra view passed to the login constructor.
     */
    @Nullable
    public final View view;

    /**
     * Set only by the constructors: 0 for voting, 1 for the login dialog.
     */
    public final int type;

    // Voting Coupon
    public VoteResultObserver(@Nullable ProgressBar progressBar, @Nullable RatingBar ratingBar, @Nullable AlertDialog alertDialog, @NonNull CouponDetailFragment couponDetailFragment) {
        type = 0;
        target = couponDetailFragment;
        view = progressBar;
        dialog = alertDialog;
        input = ratingBar;
    }

    // Login Dialog
    public VoteResultObserver(@NonNull ForgotPasswordBinding forgotPasswordBinding, @Nullable AlertDialog alertDialog, @Nullable View view, @Nullable EditText editText) {
        type = 1;
        target = forgotPasswordBinding;
        dialog = alertDialog;
        this.view = view;
        input = editText;
    }

    @Override
    public void onChanged(final Object obj) {
        switch (type) {
            case 0:
                CouponDetailFragment couponDetailFragment = (CouponDetailFragment) target;
                ProgressBar progressBar = (ProgressBar) view;
                RatingBar ratingBar = (RatingBar) input;
                SnackbarMessage snackbarMessage = (SnackbarMessage) obj;
                int noId = CouponDetailFragment.NO_ID;
                progressBar.setVisibility(View.GONE);
                // `dialog` is nullable but is dismissed on this path, so a successful vote needs
                // one.
                if (snackbarMessage.persistent) {
                    dialog.dismiss();
                    snackbarMessage.messageResId = R.string.coupon_vote_success;
                    snackbarMessage.anchorFragment = null;
                    ((EventViewModel) new c_2(couponDetailFragment.Z()).get(EventViewModel.class)).postEvent(snackbarMessage);
                } else {
                    snackbarMessage.showSnackbar(ratingBar, null);
                }
                break;
            default:
                ForgotPasswordBinding forgotPasswordBinding = (ForgotPasswordBinding) target;
                EditText editText = (EditText) input;
                SnackbarMessage snackbarMessage1 = (SnackbarMessage) obj;
                int loginNoId = LoginDialogFragment.DEFAULT_STATE;
                // The binding's `progressBar` field is used as the `TextInputLayout`.
                TextInputLayout inputLayout = (TextInputLayout) forgotPasswordBinding.progressBar;
                // The error is cleared on every result, so an error from an earlier attempt does
                // not stay visible.
                inputLayout.setErrorEnabled(false);
                if (snackbarMessage1.persistent) {
                    dialog.dismiss();
                } else if (snackbarMessage1.duration == 403) {
                    a0.f_2.w(view, snackbarMessage1, inputLayout);
                    inputLayout.requestFocus();
                } else {
                    snackbarMessage1.showSnackbar(editText, null);
                }
                break;
        }
    }
}
