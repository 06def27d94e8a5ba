package app.adapter;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text binding adapter's calls under the names the bindings use.
 */
public final class TextBindings {

    private TextBindings() {
    }

    /**
     * @return the view's text as a string, or null
     */
    public static String getText(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }
}
