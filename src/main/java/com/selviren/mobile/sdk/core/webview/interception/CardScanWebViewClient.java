/*
 * Intercepts WebView resource requests whose URL starts with "pgw-in-app-sdk-bridge". When the
 * request's Referer, and its optional origin query parameter, are https hosts within the listed
 * domains, the request's "id" parameter goes to one of two abstract callbacks, chosen by path
 * segment. Both shouldInterceptRequest overloads go through resolveBridgeRequest, and a null
 * result falls back to WebViewClient's default handling. Subclasses can build replies with the two
 * response builders, which serialize a payload to UTF-8 JSON. Parse and serialization failures are
 * logged and tracked as events rather than thrown, and give a null response.
 */
package com.selviren.mobile.sdk.core.webview.interception;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.communication.CardScanEnabledPayload;
import com.selviren.mobile.sdk.core.communication.CommunicationMessage;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.compat2.ViewUtils2;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.analytics.SdkComponentHolder;

import kotlin.reflect.KProperty;

import analytics.event.EventBuilder;

import kotlin.text.Charsets;
import text.StringExtensionsKt;

import app.json.Json;
import app.json.WeakRefDelegate;

import ui.component.AppComponent;

import app.messaging.ComponentGroup;

/**
 * Implementation of [WebViewClient] which has the responsibility of
 * handling the communications coming from the Payments Web.
 */
public abstract class CardScanWebViewClient extends WebViewClient implements AppComponent {

    /**
     * The only entry, index 0, is passed to the delegate on every get and set of parentComponent
     * so it can identify the property.
     */
    static final KProperty[] properties = {new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CardScanWebViewClient.class), "parentComponent", "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;")};

    private final WeakRefDelegate parentComponentProperty = new WeakRefDelegate();

    /**
     * A host matches an entry when it equals it or ends with "." plus it: "a.paysvc.example"
     * matches, but "xpaysvc.example" matches none.
     */
    private final String[] trustedDomains = new String[]{"paysvc.example", "paysvc-net.example", "paysvc-cdn.example"};

    /**
     * Receives the bridge URL's "id" query parameter, which is null when absent; a non-null result
     * is served to the page in place of a network load.
     */
    public abstract WebResourceResponse onScanCardNoAndExpiration(String assignedNameId);

    /**
     * Same contract as onScanCardNoAndExpiration, reached when the path holds
     * "cardScanningEnabled" instead.
     */
    public abstract WebResourceResponse onCardScanningEnabled(String assignedNameId);

    public void trackEvent(EventBuilder builder) {
        s0_2.n(builder, "builder");
        ViewUtils2.logEvent(this, builder);
    }

    @Override
    public SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    @Override
    public AppComponent getParentComponent() {
        return (AppComponent) this.parentComponentProperty.getValue(this, properties[0]);
    }

    @Override
    public void setParentComponent(AppComponent appComponent) {
        this.parentComponentProperty.setValue(this, properties[0], appComponent);
    }

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = resolveBridgeRequest(url, null);
        return response != null ? response : super.shouldInterceptRequest(view, url);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Stays null when the request or its URL is missing, and resolveBridgeRequest then yields
        // no response.
        String url = null;
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                url = uri.toString();
            }
        }
        WebResourceResponse response = resolveBridgeRequest(url, request);
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private WebResourceResponse resolveBridgeRequest(final String url, WebResourceRequest request) {
        WebResourceResponse response = null;
        try {
            Uri uri = Uri.parse(url);
            if (url != null && StringExtensionsKt.startsWith(url, "pgw-in-app-sdk-bridge") && isTrustedOrigin(request, uri)) {
                // Each name may appear as any segment. The scan segment is tested first, so a path
                // holding both names goes to the scan callback.
                if (uri.getPathSegments().contains("scanCardNoAndExpiration")) {
                    response = onScanCardNoAndExpiration(uri.getQueryParameter("id"));
                } else if (uri.getPathSegments().contains("cardScanningEnabled")) {
                    response = onCardScanningEnabled(uri.getQueryParameter("id"));
                }

            }
        } catch (Throwable t) {
            // Anything thrown here is caught, including errors from the subclass callbacks;
            // response then stays null and the request loads normally.
            String errorMessage = "Failed to parse url for pgw, exception: " + t.getMessage();
            LogExtensionsKt.logError(this, errorMessage);
            trackEvent(v0_2.b("failedToProcessCardScanning", errorMessage));
        }
        return response;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isTrustedOrigin(WebResourceRequest request, Uri requestUri) {
        // Starts true and is only ever lowered. It ends true only when at least one host was
        // collected and every collected host matches a listed domain.
        boolean isTrustedOrigin = true;
        if (request == null) {
            isTrustedOrigin = false;
        } else {
            try {
                ArrayList<String> originHostList = new ArrayList<>();
                Uri headersReferer;
                try {
                    // A failure while reading or parsing the Referer leaves it null, which rejects
                    // the request below.
                    headersReferer = Uri.parse(request.getRequestHeaders().get("Referer"));
                } catch (Throwable throwable) {
                    headersReferer = null;
                }
                if (headersReferer != null) {
                    String headerRefererHost = headersReferer.getHost();
                    // The Referer must use https and have a host, and that host is always the
                    // first one checked.
                    if (isHttps(headersReferer) && headerRefererHost != null) {
                        originHostList.add(headerRefererHost);

                        Uri requesterParamUri;
                        try {
                            // The origin query parameter is optional: if reading or parsing it
                            // throws, only the Referer host is checked. A parsed value without
                            // https or a host rejects the request.
                            requesterParamUri = Uri.parse(requestUri.getQueryParameter("origin"));
                        } catch (Throwable throwable) {
                            requesterParamUri = null;
                        }

                        if (requesterParamUri != null) {
                            String requesterHost = requesterParamUri.getHost();
                            if (isHttps(requesterParamUri) && requesterHost != null) {
                                originHostList.add(requesterHost);
                            } else {
                                isTrustedOrigin = false;
                            }
                        }
                    } else {
                        isTrustedOrigin = false;
                    }
                } else {
                    isTrustedOrigin = false;
                }

                // Note: Either way, we should have found at least one
                if (originHostList.size() == 0) {
                    isTrustedOrigin = false;
                }


                if (!originHostList.isEmpty()) {
                    Iterator<?> originIterator = originHostList.iterator();

                    // Each collected host must match some listed domain, and the first mismatch
                    // rejects the request and ends the loop. Example: Referer host
                    // "pay.paysvc-cdn.example" passes, but an origin host "other.example" then
                    // fails.
                    while (true) {
                        if (!originIterator.hasNext()) {
                            break;
                        }
                        String origin = (String) originIterator.next();
                        boolean isValidDomain = false;

                        for (String domain : this.trustedDomains) {
                            if (origin.equals(domain) || StringExtensionsKt.endsWith(origin, "." + domain)) {
                                isValidDomain = true;
                                break;
                            }
                        }
                        if (!isValidDomain) {
                            isTrustedOrigin = false;
                            break;
                        }
                    }
                }

            } catch (Throwable t) {
                // An unexpected error while checking is logged and tracked, and it also rejects
                // the request.
                String errorMessage = "Failed to parse the origin url in pgw request, exception: " + t.getMessage();
                LogExtensionsKt.logError(this, errorMessage);
                trackEvent(v0_2.b("failedToParseOriginCardScanning", errorMessage));
                isTrustedOrigin = false;
            }
        }

        return isTrustedOrigin;
    }

    private boolean isHttps(Uri uri) {
        return s0_2.e(uri.getScheme(), "https");
    }


    /**
     * Serializes CardScanEnabledPayload(callId, isScanningSupported) with Json.toJson, encodes it
     * as UTF-8 and wraps it as an "application/json" response. If any step throws, the failure is
     * logged and tracked, and null is returned.
     */
    public final WebResourceResponse createCardScanEnabledResponse(String callId, boolean isScanningSupported) {
        WebResourceResponse response = null;
        try {
            CardScanEnabledPayload cardScanEnabledPayload = new CardScanEnabledPayload(callId, isScanningSupported);
            String data = Json.toJson(cardScanEnabledPayload);
            Charset charset = Charsets.UTF_8;
            byte[] dataBytes = data.getBytes(charset);
            s0_2.i(dataBytes, "(this as java.lang.String).getBytes(charset)");
            ByteArrayInputStream inputStream = new ByteArrayInputStream(dataBytes);
            response = new WebResourceResponse("application/json", "utf-8", inputStream);
        } catch (Throwable t) {
            String errorMessage = "Failed to create card scan enabled response, exception: " + t.getMessage();
            LogExtensionsKt.logError(this, errorMessage);
            trackEvent(v0_2.b("failedToCheckIfCardScanningIsSupported", errorMessage));
        }
        return response;
    }

    /**
     * The given callId replaces any call id already on data, which changes the caller's object. A
     * null data is replaced by a message carrying only the callId, so the page still gets a reply
     * for that call.
     */
    public final WebResourceResponse createCardScanResponse(String callId, CommunicationMessage data) {
        WebResourceResponse response = null;
        // This runs outside the try, so an exception from setCallId reaches the caller rather than
        // the catch below.
        if (data != null) {
            data.setCallId(callId);
        }

        try {
            if (data == null) {
                data = new CommunicationMessage(callId, null, null, null, null);
            }

            String dataJson = Json.toJson(data);
            Charset charset = Charsets.UTF_8;
            byte[] dataBytes = dataJson.getBytes(charset);
            s0_2.i(dataBytes, "(this as java.lang.String).getBytes(charset)");
            ByteArrayInputStream inputStream = new ByteArrayInputStream(dataBytes);
            response = new WebResourceResponse("application/json", "utf-8", inputStream);

        } catch (Throwable th) {
            String errorMessage = "Failed to create card scanning response, exception: " + th.getMessage();
            LogExtensionsKt.logError(this, errorMessage);
            trackEvent(v0_2.b("failedToProcessCardScanning", errorMessage));
        }
        return response;
    }
}
