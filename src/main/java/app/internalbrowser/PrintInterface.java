/*
 * Exposes print() to page JavaScript. Such calls arrive on a WebView background thread, so the
 * work, j_2 built with this and 26, is posted as a Runnable to the main looper.
 */
package app.internalbrowser;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.activity.j_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class PrintInterface
{
    public final WebView webView;

    public PrintInterface(final WebView webView) {
        super();
        s0_2.n(webView, "webView");
        this.webView = webView;
    }

    @JavascriptInterface
    public final void print() {
        new Handler(Looper.getMainLooper()).post(new j_2(this, 26));
    }
}
