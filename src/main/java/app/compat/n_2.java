package app.compat;

import android.content.DialogInterface;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * An AlertDialog under the short names the app calls.
 */
public class n_2 {

    public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;

    /**
     * The dialog itself.
     */
    public final AlertDialog dialog;

    public n_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * @return the button of the given kind, once the dialog is shown
     */
    public Button j(int whichButton) {
        return dialog.getButton(whichButton);
    }

    public void setTitle(int titleId) {
        dialog.setTitle(titleId);
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        dialog.setMessage(message);
    }

    public Window getWindow() {
        return dialog.getWindow();
    }
}
