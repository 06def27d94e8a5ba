/*
 * Chains MaterialAlertDialogBuilder: each short-named setter calls exactly one builder setter and
 * returns this b_2, so the calls can follow one another; a() ends the chain by passing the created
 * dialog to n_2's constructor.
 */
package c5;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.compat.n_2;

/**
 * MaterialAlertDialogBuilder under the short names the app calls.
 */
public class b_2 extends MaterialAlertDialogBuilder {

    public b_2(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    /**
     * @return the dialog built from this builder
     */
    public n_2 a() {
        // create() builds a new dialog from the settings made so far on each call, so calling a()
        // twice gives two separate dialogs.
        return new n_2(create());
    }

    /**
     * Makes the dialog not cancelable by back or outside touches.
     */
    public b_2 r() {
        setCancelable(false);
        return this;
    }

    /**
     * s and t both set the message: s takes a string resource id, and t takes text that is already
     * resolved.
     */
    public b_2 s(int messageId) {
        setMessage(messageId);
        return this;
    }

    public b_2 t(CharSequence message) {
        setMessage(message);
        return this;
    }

    /**
     * u, v and w set the negative, neutral and positive buttons, and each takes a text resource id
     * and a click listener.
     */
    public b_2 u(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public b_2 v(int textId, DialogInterface.OnClickListener listener) {
        setNeutralButton(textId, listener);
        return this;
    }

    public b_2 w(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public b_2 x(CharSequence title) {
        setTitle(title);
        return this;
    }

    public b_2 y(int titleId) {
        setTitle(titleId);
        return this;
    }

    public b_2 z(View view) {
        setView(view);
        return this;
    }
}
