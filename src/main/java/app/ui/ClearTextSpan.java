/*
 * Clickable span that, when tapped, detaches itself and its paired image span from an
 * AutoCompleteTextView and deletes the stored leading text.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class ClearTextSpan extends ClickableSpan {

    public final AutoCompleteTextView textView;
    public final ImageSpan imageSpan;
    public final String text;

    public ClearTextSpan(AutoCompleteTextView autoCompleteTextView, ImageSpan imageSpan, String str) {
        this.textView = autoCompleteTextView;
        this.imageSpan = imageSpan;
        this.text = str;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        this.textView.getText().removeSpan(this.imageSpan);
        this.textView.getText().removeSpan(this);
        // Deletes the first text.length() characters without checking that they match. For
        // example, "abc def" with stored text "abc" leaves " def", while a field shorter than the
        // text is left untouched.
        if (this.textView.getText().length() >= this.text.length()) {
            this.textView.getText().delete(0, this.text.length());
        }
    }
}
