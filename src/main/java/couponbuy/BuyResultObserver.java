package couponbuy;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.f0_2;

import app.compat.c_2;
import app.coupon.ui.EventViewModel;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.couponBuy.BuyDialogFragment;

import dialogs.DialogClickListener;

/**
 * Shows the result of a purchase: on success the dialog closes and the message is posted to the
 * activity; a balance too low offers to charge the account; any other error is shown in the
 * dialog, which stays open.
 */
public final class BuyResultObserver implements f0_2 {
    /**
     * The duration the payment callback gives the answer of a balance too low (server code 10001).
     */
    public static final int BALANCE_TOO_LOW = 101;

    public final BuyDialogFragment fragment;
    public final Dialog dialog;
    public final View view;
    public final b0_2 liveData;
    public final int kind;

    public BuyResultObserver(BuyDialogFragment fragment, Dialog dialog, View view, b0_2 liveData, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.view = view;
        this.liveData = liveData;
        this.kind = kind;
    }

    @Override
    public void a(Object value) {
        SnackbarMessage message = (SnackbarMessage) value;
        // Each result is handled once; a later purchase brings its own live data.
        liveData.j(this);
        dialog.setCancelable(true);
        if (fragment.binding != null) {
            fragment.binding.progressBar.setVisibility(View.GONE);
        }
        if (message.persistent) {
            dialog.dismiss();
            message.anchorFragment = fragment;
            ((EventViewModel) new c_2(fragment.Z()).get(EventViewModel.class)).postEvent(message);
        } else if (message.duration == BALANCE_TOO_LOW) {
            c5.b_2 builder = new c5.b_2(view.getContext(), 0);
            builder.setMessage(message.getMessage(view.getContext()));
            builder.setPositiveButton(R.string.buy_dialog_charge_button, new DialogClickListener(this, 2));
            builder.setNegativeButton(R.string.cancel, null);
            builder.create().show();
        } else if (fragment.binding != null) {
            message.showSnackbar(fragment.binding.e, null);
        }
    }
}
