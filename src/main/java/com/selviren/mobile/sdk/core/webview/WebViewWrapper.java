package com.selviren.mobile.sdk.core.webview;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * One of the SDK's web views, held weakly, with whether its current page has finished loading.
 */
public class WebViewWrapper {
    private final WeakReference<WebView> webViewReference;
    private boolean pageLoaded;

    public WebViewWrapper(WebView webView) {
        this.webViewReference = new WeakReference<>(webView);
    }

    /**
     * The web view, or null once it has been collected.
     */
    public final WebView getWebView() {
        return this.webViewReference.get();
    }

    /**
     * Tells the web views apart in analytics: the web view's hash code, or null without one.
     */
    public final String getInstanceId() {
        WebView webView = getWebView();
        return webView != null ? String.valueOf(webView.hashCode()) : null;
    }

    public final boolean isPageLoaded() {
        return this.pageLoaded;
    }

    /**
     * The state of the message bridge in the current page: it answers once the page has loaded.
     */
    public final String getBridgeState() {
        return this.pageLoaded ? "ready" : "loading";
    }

    public void onPageStarted() {
        this.pageLoaded = false;
    }

    public void onPageFinished() {
        this.pageLoaded = true;
    }
}
