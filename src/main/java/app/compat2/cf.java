package app.compat2;

import android.os.Build;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Static helpers the app calls under short names: text binding adapters and version checks.
 */
public final class cf {

    private cf() {
    }

    /**
     * @return the text of the view as a string
     */
    public static String m(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    /**
     * @return whether this runs on Android 13 or later
     */
    public static boolean n() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Sets the text of the view unless it already shows it.
     */
    public static void p(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /**
     * Watches the text of the view; the listeners are told on and after each change.
     */
    public static void q(TextView view, TextViewBindingAdapter.OnTextChanged on,
            TextViewBindingAdapter.AfterTextChanged after, InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, null, on, after, textAttrChanged);
    }

    /**
     * Throws IllegalStateException with the message unless the condition holds.
     */
    public static void f(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
