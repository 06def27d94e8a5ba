package android.support.v4.media;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * HtmlCompat.fromHtml under the name the callbacks call.
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * @return the HTML text as styled text, in the legacy mode
     */
    public static Spanned i(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
