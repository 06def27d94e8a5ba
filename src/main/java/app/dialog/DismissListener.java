/*
 * Clears the host's dialog reference on dismissal, so the host no longer sees a dismissed dialog.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final PaymentDialogComponent host;

    public DismissListener(PaymentDialogComponent paymentDialogComponent) {
        this.host = paymentDialogComponent;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.host.dialog = null;
    }
}
