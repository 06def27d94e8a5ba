package observer;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.f0_2;

import app.ui.SnackbarMessage;

import de.elvano.mgmobile.ui.couponView.CouponViewFragment;

/**
 * Shows the result of a devaluation: the progress stops, the dialog closes and the message, the
 * success or the server's error, is shown on the coupon view.
 */
public final class DevaluateResultObserver implements f0_2 {
    public final CouponViewFragment fragment;
    public final ProgressBar progressBar;
    public final View view;
    public final LiveData result;
    public final int kind;

    public DevaluateResultObserver(CouponViewFragment fragment, ProgressBar progressBar, View view, LiveData result, int kind) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.view = view;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void a(Object value) {
        SnackbarMessage message = (SnackbarMessage) value;
        // Each devaluation is reported once.
        result.removeObserver(this);
        progressBar.setVisibility(View.GONE);
        fragment.devaluateRequested = false;
        if (fragment.alertDialog != null) {
            fragment.alertDialog.dismiss();
        }
        View anchor = fragment.getView();
        message.showSnackbar(anchor != null ? anchor : view, fragment);
    }
}
