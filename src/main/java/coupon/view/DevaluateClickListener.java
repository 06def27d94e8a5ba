/*
 * When a dialog button is pressed, opens a dialog holding an indeterminate progress bar, marks the
 * fragment as having requested devaluation, and starts the devaluation with the stored coupon
 * data.
 */
package coupon.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import app.coupon2.CouponType;


import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.couponView.CouponViewFragment;

public final class DevaluateClickListener implements DialogInterface.OnClickListener {
    public final CouponViewFragment fragment;
    public final View view;
    public final CouponType devaluationData;

    public DevaluateClickListener(CouponViewFragment couponViewFragment, View view, CouponType couponType) {
        this.fragment = couponViewFragment;
        this.view = view;
        this.devaluationData = couponType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CouponViewFragment couponViewFragment = this.fragment;
        ProgressBar progressBar = new ProgressBar(couponViewFragment.t());
        progressBar.setIndeterminate(true);
        View view = this.view;
        c5.b_2 builder = new c5.b_2(view.getContext(), 0);
        builder.setTitle(R.string.coupon_devaluate_progress_only_title);
        builder.setView(progressBar);
        builder.r();
        // The dialog is stored in the fragment and the flag is set before devaluate is called, so
        // both are in place when it starts; devaluate gets the same progress bar and an empty
        // string.
        couponViewFragment.alertDialog = builder.create();
        couponViewFragment.alertDialog.show();
        couponViewFragment.devaluateRequested = true;
        couponViewFragment.devaluate(view, this.devaluationData, progressBar, "");
    }
}
