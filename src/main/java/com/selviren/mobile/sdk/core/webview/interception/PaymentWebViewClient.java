/*
 * Handles navigation and request callbacks for a WebView inside a payment view, and reports page
 * loads and requests. Navigations to http or https URLs that match Patterns.WEB_URL go to a Custom
 * Tab; file URLs and other http or https URLs stay in the WebView. Any other URL is tracked, then
 * parsed as an intent URI: it opens an external app, loads an http or https browser_fallback_url,
 * or opens an app-market page. commonSDKController receives page-finished events, and paymentView
 * supplies the Context used to launch activities. Each intercepted request is summarized as JSON
 * for networkListener when one is set.
 */
package com.selviren.mobile.sdk.core.webview.interception;

import content.ContextColors;
import content.CustomTabsLauncher;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import kotlin.Pair;

import browser.CustomTabsIntentBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import payments.KlarnaComponent;

import java.net.URISyntaxException;

import app.sync.NetworkListener;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.compat2.ViewUtils2;

import org.json.JSONObject;

import app.analytics.LogEvent;

import analytics.event.EventBuilder;

import webview.bridge.ExternalAppPayload;

import app.widget.CategoryView;

import tabs.IntentBundlePair;

import text.StringExtensionsKt;

public final class PaymentWebViewClient extends BaseWebViewClient {

    /**
     * When null, reportNetworkRequest still builds its JSON but sends it nowhere.
     */
    private NetworkListener networkListener;

    private final KlarnaComponent commonSDKController;

    private final CategoryView paymentView;

    public PaymentWebViewClient(
            final KlarnaComponent commonSDKController,
            final CategoryView paymentView) {
        super(paymentView.getContext());
        s0_2.n(commonSDKController, "commonSDKController");
        s0_2.n(paymentView, "paymentView");
        s0_2.i(paymentView.getContext(), "paymentView.context");
        this.commonSDKController = commonSDKController;
        this.paymentView = paymentView;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        KlarnaComponent commonSDKController = this.commonSDKController;
        // A null view ends in "throw null", which raises NullPointerException, so the event and
        // the listener are only reached with a real view.
        if (view != null) {
            // NEW_PAGE_WILL_LOAD is logged through commonSDKController before its pageLoadListener
            // is told the page finished.
            EventBuilder eventBuilder = v0_2.c(LogEvent.NEW_PAGE_WILL_LOAD);
            eventBuilder.withWebView(view);
            ViewUtils2.logEvent(commonSDKController, eventBuilder);
            commonSDKController.pageLoadListener.onPageFinished(view);
        } else {
            s0_2.f0();
            throw null;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Reporting runs first for every request, and the base class result is returned unchanged.
        // An exception from reporting escapes this callback.
        reportNetworkRequest(request);
        return super.shouldInterceptRequest(view, request);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
        // String.valueOf turns a missing request or URL into "null". That text matches no prefix,
        // so it takes the intent route and is tracked as unverified.
        String url = String.valueOf(req != null ? req.getUrl() : null);
        return handleWebUrl(view, url);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleWebUrl(view, url);
    }

    private boolean handleWebUrl(final WebView view, final String url) {
        if ((url != null && StringExtensionsKt.startsWith(url, "http://")) || (url != null && StringExtensionsKt.startsWith(url, "https://"))) {
            if (Patterns.WEB_URL.matcher(url).matches()) {
                return tryOpenCustomTab(url);
            } else {
                // An http or https URL that fails the pattern loads in the WebView without any
                // event.
                return false;
            }
        } else if (url != null && StringExtensionsKt.startsWith(url, "file://")) {
            return false;
        }

        // Reached by every URL that is neither http, https nor file, including null. The
        // unverified URL is tracked before the intent route is tried, with "not-available" when
        // the URL is null.
        String errorMessage = "Failed to verify the provided url that was loaded in PaymentsWebView with Patterns.WEB_URL.matcher()";
        EventBuilder eventBuilder = v0_2.b("failedToVerifyUrlForInternalBrowser", errorMessage);
        eventBuilder.withPaymentView(this.paymentView);
        Pair urlPair = url != null ? new Pair("url", url) : new Pair("url", "not-available");
        eventBuilder.withParams(v0_2.s(urlPair));
        trackEvent(eventBuilder);
        return handleIntentUrl(view, url);
    }

    private boolean tryOpenCustomTab(final String url) {
        boolean success;
        try {
            Uri uri = Uri.parse(url);
            // Builds a Custom Tabs intent with the title visibility extra set to 1 and the URL as
            // its data. If any step throws, false is returned, so the WebView loads the URL
            // instead.
            CustomTabsIntentBuilder customTabsIntentBuilder = new CustomTabsIntentBuilder(0);
            ((Intent) customTabsIntentBuilder.intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            IntentBundlePair bundlePair = customTabsIntentBuilder.build();
            Context context = paymentView.getContext();
            ((Intent) bundlePair.intent).setData(uri);
            Object obj = ContextColors.lock;
            CustomTabsLauncher.startActivity(context, (Intent) bundlePair.intent, (Bundle) bundlePair.bundle);
            success = true;
        } catch (Throwable t) {
            success = false;
            String errorMessage = "Failed to load custom tabs intent for url " + url + ", exception: " + t.getMessage();
            LogExtensionsKt.logError(this, errorMessage);
        }
        return success;
    }

    private boolean handleIntentUrl(
            final WebView view,
            final String url) {
        try {
            // Component and selector are cleared, so the parsed intent resolves only through its
            // action, data, categories and package. BROWSABLE limits it to activities that accept
            // links.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            PackageManager packageManager = this.paymentView.getContext().getPackageManager();
            // Required for starting an activity from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When this check passes, the navigation counts as handled and OPEN_EXTERNAL_APP is
            // tracked with the original URL.
            if (s0_2.c(this.paymentView.getContext(), intent, true)) {
                EventBuilder eventBuilder = v0_2.c(LogEvent.OPEN_EXTERNAL_APP);
                eventBuilder.withPayload(new ExternalAppPayload(url));
                trackEvent(eventBuilder);
                return true;
            } else if (intent.hasExtra("browser_fallback_url")) {
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (fallbackUrl == null) {
                    fallbackUrl = "";
                }
                final String fallbackScheme = Uri.parse(fallbackUrl).getScheme();
                if (view != null && ("https".equalsIgnoreCase(fallbackScheme) || "http".equalsIgnoreCase(fallbackScheme))) {
                    view.loadUrl(fallbackUrl);
                }
                EventBuilder eventBuilder = v0_2.c(LogEvent.OPEN_EXTERNAL_APP_FALLBACK_URL);
                eventBuilder.withPayload(new ExternalAppPayload(url));
                trackEvent(eventBuilder);
                return true;
            } else if (intent.getPackage() != null || (url != null && StringExtensionsKt.startsWith(url, "bankid://"))) {
                s0_2.i(packageManager, "packageManager");
                if (openAppMarketPage(intent, packageManager, url)) {
                    return true;
                }
            }
        } catch (ActivityNotFoundException e) {
            String errorMessage = "ActivityNotFoundException was thrown when trying to resolve url in fullscreen";
            EventBuilder eventBuilder = v0_2.b("externalActivityNotFound", errorMessage);
            Pair urlPair = url != null ? new Pair("url", url) : new Pair("url", "not-available");
            eventBuilder.withParams(v0_2.s(urlPair));
            trackEvent(eventBuilder);
        } catch (URISyntaxException e) {
            String errorMessage = "URISyntaxException was thrown when trying to resolve url in fullscreen";
            EventBuilder eventBuilder = v0_2.b("fullscreenLoadUriSyntaxException", errorMessage);
            Pair urlPair = url != null ? new Pair("url", url) : new Pair("url", "not-available");
            eventBuilder.withParams(v0_2.s(urlPair));
            trackEvent(eventBuilder);
        } catch (Throwable t) {
            LogExtensionsKt.logError(this, "Failed to handle url " + url + ", exception: " + t.getMessage());
        }

        String errorMessage = "Failed to resolve " + url + " when overriding fullscreen url loading";
        trackEvent(v0_2.b("failedToResolveFullscreenUrl", errorMessage));
        return false;
    }

    private boolean openAppMarketPage(Intent intent, PackageManager packageManager, String url) {
        // The caller guarantees that one of these conditions holds, so the package comes either
        // from the fixed name or from the intent.
        String packageName = (url != null && StringExtensionsKt.startsWith(url, "bankid://")) ? "com.bankid.bus" : intent.getPackage();
        try {
            // Nothing below declares URISyntaxException, but it may still be thrown; this keeps its catch legal.
            if (false) {
                throw (URISyntaxException) null;
            }
            Intent appMarketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
            appMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (s0_2.c(this.paymentView.getContext(), appMarketIntent, false)) {
                EventBuilder eventBuilder = v0_2.c(LogEvent.OPEN_EXTERNAL_APP_MARKET_PAGE);
                eventBuilder.withPayload(new ExternalAppPayload(url));
                trackEvent(eventBuilder);
                return true;
            }
        } catch (ActivityNotFoundException e) {
            String errorMessage = "ActivityNotFoundException was thrown when trying to open external app market page. error: " +
                    e.getMessage();
            LogExtensionsKt.logError(this, errorMessage + "\npackage name: " + packageName);
            EventBuilder eventBuilder = v0_2.b("externalActivityNotFound", errorMessage);
            eventBuilder.withParams(v0_2.s(new Pair("packageName", packageName)));
            trackEvent(eventBuilder);
        } catch (URISyntaxException e) {
            String errorMessage = "URISyntaxException was thrown when trying to open external app market page. error: " +
                    e.getMessage();
            LogExtensionsKt.logError(this, errorMessage + "\npackage name: " + packageName);
            EventBuilder eventBuilder = v0_2.b("appMarketUriSyntaxException", errorMessage);
            eventBuilder.withParams(v0_2.s(new Pair("packageName", packageName)));
            trackEvent(eventBuilder);
        } catch (Throwable t) {
            LogExtensionsKt.logError(this, "Failed to open external activity when trying to open external app market page for " +
                    "(" + packageName + "). error: " + t.getMessage());
        }
        return false;
    }

    /**
     * Sends one JSON string per request with EVENT_TYPE, the header map's toString(), the method
     * and the URL. A null request or listener sends nothing.
     */
    private void reportNetworkRequest(WebResourceRequest request) {
        try {
            if (request != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EVENT_TYPE", "EVENT_NETWORK");
                jsonObject.put("Headers", request.getRequestHeaders().toString());
                jsonObject.put("Method", request.getMethod());
                jsonObject.put("Url", request.getUrl());
                if (networkListener != null) {
                    networkListener.invoke(jsonObject.toString());
                }

            }
        } catch (Throwable th) {
            // JSONObject.put declares a checked exception; every failure is passed on unchanged.
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
