/*
 * Keeps a CoordinatorLayout root, a WebView and an int kind together in one holder whose fields
 * cannot change after construction.
 */
package app.binding;

import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorWebViewHolder {
    public final int kind;
    public final CoordinatorLayout root;
    public final WebView webView;

    public CoordinatorWebViewHolder(CoordinatorLayout root, WebView webView, int kind) {
        this.kind = kind;
        this.root = root;
        this.webView = webView;
    }
}
