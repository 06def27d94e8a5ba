package android.support.v4.media;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;
import androidx.core.util.ObjectsCompat;

/**
 * HtmlCompat.fromHtml and ObjectsCompat.equals under the names the callers call.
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

    /**
     * @return whether both are null or equal
     */
    public static boolean z(Object first, Object second) {
        return ObjectsCompat.equals(first, second);
    }
}
