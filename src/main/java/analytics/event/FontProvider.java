package analytics.event;

import com.selviren.mobile.sdk.core.webview.WebViewWrapper;

/**
 * An event being built together with the web view wrapper it reports on.
 */
public final class FontProvider {
    public final AnalyticsEvent builder;
    public final WebViewWrapper webViewWrapper;

    public FontProvider(AnalyticsEvent builder, WebViewWrapper webViewWrapper) {
        this.builder = builder;
        this.webViewWrapper = webViewWrapper;
    }
}
