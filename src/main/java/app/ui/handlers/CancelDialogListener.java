/*
 * Cancels the dialog whose button was pressed. The switch on kind has branches for 0 to 4 and a
 * default, and every branch ends in the same cancel call. Neither kind nor the button index i
 * changes the outcome.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;
import de.elvano.mgmobile.ui.couponBuy.BuyDialogFragment;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;
import de.elvano.mgmobile.ui.partner.PartnerManualDialogFragment;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any kind value is accepted; values outside 0 to 4 fall to the default branch, which also
        // cancels.
        switch (this.kind) {
            case 4: {
                int defaultState = LoginDialogFragment.DEFAULT_STATE;
                dialogInterface.cancel();
                break;
            }
            case 3: {
                int defaultState = LoginDialogFragment.DEFAULT_STATE;
                dialogInterface.cancel();
                break;
            }
            case 2:
                dialogInterface.cancel();
                break;
            case 1: {
                int noId = BuyDialogFragment.NO_ID;
                dialogInterface.cancel();
                break;
            }
            case 0: {
                int defaultValue = AccountChargeFragment.DEFAULT_VALUE;
                dialogInterface.cancel();
                break;
            }
            default: {
                int defaultState = PartnerManualDialogFragment.DEFAULT_STATE;
                dialogInterface.cancel();
                break;
            }
        }
    }
}
