/*
 * Holds a snackbar message as either a string resource id or literal text and shows it at most
 * once per instance. Both getMessage and showSnackbar prefer the resource when its id is nonzero
 * and fall back to the text. showSnackbar also skips a fragment that equals the stored anchor.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarMessage {

    public int duration;
    /**
     * Fragment for which showSnackbar shows nothing; null excludes no fragment.
     */
    public Fragment anchorFragment;
    public int messageResId;
    public String messageText;
    public boolean persistent;
    /**
     * Turns true after the first display and is never reset, so later showSnackbar calls do
     * nothing.
     */
    public boolean shown;

    public SnackbarMessage() {
        this.messageResId = 0;
        this.messageText = "";
        this.persistent = false;
        this.duration = 0;
        this.anchorFragment = null;
        this.shown = false;
    }

    public SnackbarMessage(int messageResId) {
        this.messageText = "";
        this.persistent = false;
        this.duration = 0;
        this.anchorFragment = null;
        this.shown = false;
        this.messageResId = messageResId;
    }

    public SnackbarMessage(int messageResId, Fragment fragment) {
        this.messageText = "";
        this.persistent = false;
        this.duration = 0;
        this.shown = false;
        this.messageResId = messageResId;
        this.anchorFragment = fragment;
    }

    public SnackbarMessage(int messageResId, int duration) {
        this.messageText = "";
        this.persistent = false;
        this.anchorFragment = null;
        this.shown = false;
        this.messageResId = messageResId;
        this.duration = duration;
    }

    public SnackbarMessage(String str) {
        this.messageResId = 0;
        this.persistent = false;
        this.duration = 0;
        this.anchorFragment = null;
        this.shown = false;
        this.messageText = str;
    }

    public SnackbarMessage(int i, int i1, int i2) {
    }

    public final String getMessage(Context context) {
        int resId = this.messageResId;
        // Zero means no resource, so a message built from a string returns that string.
        return resId != 0 ? context.getString(resId) : this.messageText;
    }

    public final void showSnackbar(View view, Fragment fragment) {
        // Example: a message built with an id and fragment A does nothing when shown for A. Shown
        // for fragment B, it displays once and is then marked shown.
        if (this.shown || this.anchorFragment != null && this.anchorFragment.equals(fragment)) {
            return;
        }
        (this.messageResId != 0 ?
                Snackbar.make(view, view.getResources().getText(this.messageResId), Snackbar.LENGTH_SHORT) : Snackbar.make(view, this.messageText, Snackbar.LENGTH_SHORT)).show();
        this.shown = true;
    }

    @Override
    public boolean equals(Object obj) {
        // The duration is not compared, so messages built with (id, 2000) and (id) are equal.
        // Because shown is compared, a message stops equaling a fresh copy once displayed.
        return (obj instanceof SnackbarMessage) && this.messageResId == ((SnackbarMessage) obj).messageResId && Objects.equals(this.messageText, ((SnackbarMessage) obj).messageText) && Objects.equals(null, null) && Objects.equals(null, null) && this.persistent == ((SnackbarMessage) obj).persistent && this.shown == ((SnackbarMessage) obj).shown && Objects.equals(this.anchorFragment, ((SnackbarMessage) obj).anchorFragment);
    }
}
