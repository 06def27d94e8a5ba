/*
 * Web view client that forwards page start and finish events to a WebViewWrapper, rewrites some
 * navigations, and logs each intercepted resource request as JSON. Both shouldOverrideUrlLoading
 * overloads share handleUrl. PDF links are loaded through the Google Docs viewer, and
 * protocol-relative links get an https scheme; in both cases the original navigation is cancelled
 * by returning true. Each request that reaches shouldInterceptRequest is serialized with its
 * headers, method and URL and handed to requestLogger when one is set. Deciding the actual
 * response is left to the superclass.
 */
package com.selviren.mobile.sdk.core.webview.interception;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.selviren.mobile.sdk.core.webview.WebViewWrapper;

import app.sync.NetworkListener;

import kotlin.Unit;

import org.json.JSONObject;

import text.StringExtensionsKt;

public final class LoggingWebViewClient extends BaseWebViewClient {
    
    private final WebViewWrapper wrapper;

    /**
     * Receives each request's JSON string; while it is null, the JSON is still built but not
     * delivered.
     */
    private NetworkListener<String, Unit> requestLogger;

    public LoggingWebViewClient(WebViewWrapper wrapper, Context context) {
        super(context);
        s0_2.n(wrapper, "wrapper");
        s0_2.n(context, "context");

        this.wrapper = wrapper;
    }

    private boolean handleUrl(WebView view, String url) {
        if (StringExtensionsKt.endsWith(url, ".pdf")) {
            view.loadUrl("https://docs.google.com/viewerng/viewer?url=".concat(Uri.encode(url)));
            return true;
        } else if (StringExtensionsKt.startsWith(url, "//")) {
            view.loadUrl("https:".concat(url));
            return true;
        }
        // Returning false lets the web view load every other URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The superclass handling runs before the wrapper is notified, here and in onPageStarted.
        super.onPageFinished(webView, url);
        wrapper.onPageFinished();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        wrapper.onPageStarted();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Logging runs before delegating, so every request is logged whether or not the superclass
        // intercepts it.
        logNetworkRequest(request);
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        s0_2.n(view, "view");
        s0_2.n(request, "request");

        // The request-based overload reads the URL as a string and reuses the same handling as the
        // string overload.
        String uri = request.getUrl().toString();
        s0_2.i(uri, "request.url.toString()");

        return handleUrl(view, uri);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String str) {
        s0_2.n(view, "view");
        s0_2.n(str, "url");
        return handleUrl(view, str);
    }

    private final void logNetworkRequest(WebResourceRequest webResourceRequest) {
        try {
            if (webResourceRequest != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EVENT_TYPE", "EVENT_NETWORK");
                // Headers are stored as the map's toString form, not as a nested JSON object.
                jsonObject.put("Headers", webResourceRequest.getRequestHeaders().toString());
                jsonObject.put("Method", webResourceRequest.getMethod());
                jsonObject.put("Url", webResourceRequest.getUrl());

                // Read into a local once so the null check and the call use the same reference.
                NetworkListener<String, Unit> httpRequestLogger = this.requestLogger;
                if (httpRequestLogger != null) {
                    String jsonObjectString = jsonObject.toString();
                    s0_2.i(jsonObjectString, "jsonObject.toString()");

                    Unit invoke = httpRequestLogger.invoke(jsonObjectString);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, such as a JSONException from put or an error thrown by the logger,
            // propagates unchanged out of shouldInterceptRequest.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause at the
        // caller; the RuntimeException return type is never produced and only allows callers to
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
