/*
 * Supplies the dialog for a dialog fragment. A dialog already set in mDialog is used as is;
 * otherwise a plain AlertDialog is built once from the context that t() returns and then reused.
 * Cancel events go to cancelListener when one is set.
 */
package app.google.verify;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import w.ContextDrawables;

public class AlertDialogFragment extends androidx.fragment.app.q_2 {

    public Dialog mDialog;
    public AlertDialog alertDialog;

    public DialogInterface.OnCancelListener cancelListener;


    @Override
    public final Dialog j0() {

        // An mDialog set by the caller takes priority. The fallback branch also turns off
        // setShowsDialog, and only the first fallback call builds the AlertDialog; later calls
        // return the cached one.
        Dialog dialog = this.mDialog;
        if (dialog == null) {

            setShowsDialog(false);

            if (this.alertDialog == null) {

                Context context = t();
                ContextDrawables.checkNotNull(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                this.alertDialog = builder.create();

            }
            dialog = this.alertDialog;

        }
        return dialog;

    }

    @Override
    public final void l0(FragmentManager fragmentManager, String tag) {
        super.l0(fragmentManager, tag);
    }
    @Override
    public final void onCancel(DialogInterface dialogInterface) {

        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }

    }
}
