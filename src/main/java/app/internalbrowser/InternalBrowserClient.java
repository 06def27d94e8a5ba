/*
 * A WebView client for an in-app browser activity. configureFromJson stores the shared observable,
 * loads a URL blacklist and returns the first URL to load; shouldOverrideUrlLoading then screens
 * each navigation against that blacklist, the hide-on-URL hosts and the 3-D Secure result URLs,
 * and sends non-web schemes to handleExternalUrl or an ACTION_VIEW intent. Page callbacks update
 * the title, secure icon, navigation buttons and progress bar through the contract, which is
 * always cast to InternalBrowserActivity. Page, link and external-app events go to that activity's
 * observable, while hide-on-URL and completion events go to the stored one.
 */
package app.internalbrowser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.q0_2;

import analytics.event.EventBuilder;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.feature.ApiFeature;
import app.feature.ApiFeatureRegistry;
import app.json.WeakRefDelegate;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.communication.params.ParamsKt;
import com.selviren.mobile.sdk.core.communication.reason.DismissReason;
import com.selviren.mobile.sdk.core.natives.browser.ui.InternalBrowserActivity;

import de.elvano.mgmobile.R;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import org.json.JSONArray;
import org.json.JSONObject;

import provider.ObservableProvider;

import kotlin.reflect.KProperty;

import res.ResourceColors;

import tb.j_2;

import strings.ObjectValidator;

public final class InternalBrowserClient extends WebViewClient
{
    /**
     * Kotlin property references for the two delegates: index 0 is the contract and index 1 the
     * observable; each get or set passes the matching entry.
     */
    public static final KProperty[] properties;
    /**
     * When true, the next finished page clears the WebView history and resets the flag, so each
     * setting wipes the history once.
     */
    public boolean closeHistoryPending;
    public Map params;
    /**
     * URLs that shouldOverrideUrlLoading blocks, matched by exact string equality through
     * contains; configureFromJson only appends, so configuring twice keeps the entries from both
     * calls.
     */
    public final ArrayList blacklist;
    /**
     * Holds the contract read by getContract; every reader checks the result for null and skips
     * its UI step when there is none.
     */
    public final WeakRefDelegate contractDelegate;
    public final WeakRefDelegate observableDelegate;

    static {
        final KProperty[] delegatedProperties = new KProperty[2];
        final MutablePropertyReference1Impl contract = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(InternalBrowserClient.class), "contract", "getContract()Lcom/selviren/mobile/sdk/core/natives/browser/InternalBrowserViewModel$Contract;");
        // null check on the reflection factory
        delegatedProperties[0] = contract;
        delegatedProperties[1] = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(InternalBrowserClient.class), "observable", "getObservable()Lcom/selviren/mobile/sdk/core/natives/browser/InternalBrowserObservable;");
        properties = delegatedProperties;
    }

    public InternalBrowserClient(final Map params) {
        this.params = params;
        this.blacklist = new ArrayList<>();
        this.contractDelegate = new WeakRefDelegate();
        this.observableDelegate = new WeakRefDelegate();
    }

    /**
     * Returns the URL to load first. getString throws JSONException when "uri" is missing, and
     * sneakyThrow rethrows it unchanged even though this method declares no checked exception.
     */
    public final String configureFromJson(final JSONObject jsonObject) {
        try {
            final BrowserObservable observable = ObservableProvider.getInstance();
            this.observableDelegate.setValue(this, properties[1], observable);
            final JSONArray optJSONArray = jsonObject.optJSONArray("blacklist");
            if (optJSONArray != null) {
                for (int length = optJSONArray.length(), i = 0; i < length; ++i) {
                    this.blacklist.add(optJSONArray.getString(i));
                }
            }
            String string = jsonObject.getString("uri");
            if (j_2.C(string, "//")) {
                string = "https:".concat(string);
            }
            if (j_2.p(string, ".pdf")) {
                string = ObjectValidator.concatStrings("javascript:(function(){ this.document.location.href = 'https://docs.google.com/viewer?url=", encodeQueryValue(string), "&noreload=true';})();");
            }
            return string;
        }
        catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Tries to open a non-web URL outside the WebView. Returns true once the s0_2.c check accepts
     * the parsed intent, once an http or https fallback is loaded, or once a store page is
     * started; otherwise it returns false, including after every caught exception.
     */
    public final boolean handleExternalUrl(final WebView view, String url) {
        s0_2.n(view, "view");
        s0_2.n(url, "url");
        if (j_2.C(url, "bankid://")) {
            final int index = j_2.u(url, "redirect=", 0, false, 6);
            if (index != -1) {
                // 9 is the length of "redirect=", so start lands just past the '=' when index
                // marks that word; any later parameters are dropped along with the redirect value.
                final int start = 9 + index;
                final int length = url.length();
                if (length < start) {
                    throw new IndexOutOfBoundsException("End index (" + length + ") is less than start index (" + start + ").");
                }
                // replace everything after "redirect=" with "null"
                url = new StringBuilder().append(url, 0, start).append((CharSequence) "null")
                        .append(url, length, url.length()).toString();
            }
        }
        try {
            // URI_INTENT_SCHEME parses intent: URLs, including their package and extras such as
            // browser_fallback_url; a malformed URL raises URISyntaxException, which is caught
            // below.
            final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // With BROWSABLE added and the component and selector cleared, the URL cannot name a
            // specific component, so the target is resolved only among activities that accept
            // browsable intents.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            final Context context = view.getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // On acceptance the activity's observable reports EXTERNAL_ACTIVITY_OPENED and
            // activity.dismiss is called with EXTERNAL_APP; true is returned even when the
            // contract is null.
            if (s0_2.c(context, intent, true)) {
                final BrowserContract contract = this.getContract();
                if (contract != null) {
                    final InternalBrowserActivity activity = (InternalBrowserActivity) contract;
                    final BrowserObservable observable = activity.observable;
                    observable.notifyObservers("com.selviren.checkout.browser.EXTERNAL_ACTIVITY_OPENED", null);
                    activity.dismiss(DismissReason.EXTERNAL_APP);
                }
                return true;
            }
            // The intent's http or https "browser_fallback_url" is loaded in this WebView instead;
            // a null extra loads an empty string.
            if (intent.hasExtra("browser_fallback_url")) {
                final String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                final String fallbackScheme = fallbackUrl == null ? null : Uri.parse(fallbackUrl).getScheme();
                // A fallback with any other scheme, such as javascript:, is ignored, and the store
                // lookup below runs instead.
                if (fallbackUrl == null || "https".equalsIgnoreCase(fallbackScheme) || "http".equalsIgnoreCase(fallbackScheme)) {
                    view.loadUrl(fallbackUrl == null ? "" : fallbackUrl);
                    return true;
                }
            }
            if (intent.getPackage() != null) {
                final Uri uri = Uri.parse("market://details?id=".concat(intent.getPackage()));
                final Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (s0_2.c(context, marketIntent, false)) {
                    context.startActivity(marketIntent);
                    final BrowserContract contract = this.getContract();
                    if (contract != null) {
                        final InternalBrowserActivity activity = (InternalBrowserActivity) contract;
                        final BrowserObservable observable = activity.observable;
                        observable.notifyObservers("com.selviren.checkout.browser.EXTERNAL_ACTIVITY_OPENED", null);
                        activity.dismiss(DismissReason.EXTERNAL_APP);
                    }
                    return true;
                }
            }
        }
        catch (final ActivityNotFoundException ex) {
            final String string = "ActivityNotFoundException was thrown when trying to resolve url in internal browser. error: " + ex.getMessage();
            LogExtensionsKt.logError(this, string + "\nurl: " + url);
            final EventBuilder errorEvent = v0_2.b("externalActivityNotFound", string);
            errorEvent.setData(v0_2.s(new Pair("url", url)));
            v0_2.d(this, errorEvent);
        }
        catch (final URISyntaxException ex2) {
            final String string2 = "URISyntaxException was thrown when trying to resolve url in internal browser. error: " + ex2.getMessage();
            LogExtensionsKt.logError(this, string2 + "\nurl: " + url);
            final EventBuilder errorEvent2 = v0_2.b("internalBrowserUriSyntaxException", string2);
            errorEvent2.setData(v0_2.s(new Pair("url", url)));
            v0_2.d(this, errorEvent2);
        }
        catch (final Throwable t) {
            LogExtensionsKt.logError(this, ObjectValidator.newBuilder("Failed to open external activity when trying to resolve url (", url, ") in internal browser. error: ").append(t.getMessage()).toString());
        }
        return false;
    }

    public final BrowserContract getContract() {
        return (BrowserContract) this.contractDelegate.getValue(this, properties[0]);
    }

    /**
     * Rebuilt on every call from the hideOnUrls parameter, with each entry passed through j_2.y,
     * the same step shouldOverrideUrlLoading applies to the requested URL before it calls
     * contains.
     */
    public final ArrayList getHosts() {
        final Iterable hideOnUrls = ParamsKt.getHideOnUrlsAsList(this.params);
        final ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hideOnUrls, 10));
        for (final String s : (Iterable<String>) hideOnUrls) {
            destination.add(j_2.y(s));
        }
        return destination;
    }

    /**
     * Post-load steps run in this order: PAGE_OPENED, the title and security display, the pending
     * history wipe, the navigation buttons, hiding the progress bar, then the print hook.
     */
    @Override
    public final void onPageFinished(final WebView webView, final String s) {
        s0_2.n(webView, "view");
        final BrowserContract contract = this.getContract();
        if (contract != null) {
            final BrowserObservable observable = ((InternalBrowserActivity) contract).observable;
            observable.notifyObservers("com.selviren.checkout.browser.PAGE_OPENED", null);
        }
        // The title is the URL's host, or an empty string when Uri.parse finds none, as for
        // about:blank; the whole step is skipped when the activity has a custom title.
        if (s != null) {
            final BrowserContract titleContract = this.getContract();
            if (titleContract != null) {
                final boolean secure = j_2.C(s, "https://");
                final Uri uri = Uri.parse(s);
                String host = uri.getHost();
                if (host == null) {
                    host = "";
                }
                final InternalBrowserActivity activity = (InternalBrowserActivity) titleContract;
                if (!activity.hasCustomTitle) {
                    final TextView titleView = activity.titleView;
                    titleView.setText(host);
                    if (secure) {
                        // API 23 and later read the colour through ResourceColors; older releases
                        // use the deprecated Resources.getColor with the colour resource.
                        final int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResourceColors.getHttpsTextColor(activity.getResources())
                                : activity.getResources().getColor(R.color.text_color_https_klarna_inapp_sdk);
                        activity.titleView.setTextColor(color);
                        activity.secureView.setVisibility(View.VISIBLE);
                    }
                    else {
                        final int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResourceColors.getHttpTextColor(activity.getResources())
                                : activity.getResources().getColor(R.color.text_color_http_klarna_inapp_sdk);
                        activity.titleView.setTextColor(color);
                        activity.secureView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The history is cleared after the load, so the new page stays as the only entry, and
        // canGoBack below already sees the cleared history.
        if (this.closeHistoryPending) {
            this.closeHistoryPending = false;
            webView.clearHistory();
        }
        final BrowserContract navigationContract = this.getContract();
        if (navigationContract != null) {
            final boolean canGoForward = webView.canGoForward();
            final boolean canGoBack = webView.canGoBack();
            final InternalBrowserActivity activity = (InternalBrowserActivity) navigationContract;
            activity.forwardButton.setEnabled(canGoForward);
            activity.backwardButton.setEnabled(canGoBack);
            // The bar hides only when neither direction is possible; canGoBack true with
            // canGoForward false keeps it visible with only the back button enabled.
            activity.bottomBar.setVisibility(!canGoForward && !canGoBack ? View.GONE : View.VISIBLE);
        }
        final BrowserContract progressContract = this.getContract();
        if (progressContract != null) {
            ((InternalBrowserActivity) progressContract).progressBar.setVisibility(View.GONE);
        }
        try {
            // Points the page's window.print at a print() call on a window-level JavaScript
            // object. It is injected again after every load because each navigation gives the page
            // a fresh window object. Failures are only logged.
            webView.loadUrl("javascript:(function(){ window.print = function(){ window.KLARNA_PRINT.print();}})();");
        }
        catch (final Throwable t) {
            final String message = t.getMessage();
            LogExtensionsKt.logError(this, message == null ? "Unknown Error" : message);
        }
    }

    @Override
    public final void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
        s0_2.n(webView, "view");
        s0_2.n(url, "url");
        final BrowserContract contract = this.getContract();
        if (contract != null) {
            ((InternalBrowserActivity) contract).progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * PAGE_FAILED is reported when the failing URL passes the "http" check or when
     * handleExternalUrl declines it. Because of the || order, handleExternalUrl runs only for URLs
     * that fail the check, and a URL it hands off raises no failure event.
     */
    @Override
    public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        s0_2.n(webView, "view");
        s0_2.n(description, "description");
        s0_2.n(failingUrl, "failingUrl");
        if (j_2.C(failingUrl, "http") || !this.handleExternalUrl(webView, failingUrl)) {
            final BrowserContract contract = this.getContract();
            if (contract != null) {
                final BrowserObservable observable = ((InternalBrowserActivity) contract).observable;
                observable.notifyObservers("com.selviren.checkout.browser.PAGE_FAILED", null);
            }
        }
    }

    /**
     * Returns true when this client handles or blocks the URL, so the WebView must not load it,
     * and false to let the WebView load it. Checks run in order: blacklist, hide-on-URL, 3-D
     * Secure completion, then dispatch by scheme.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        s0_2.n(webView, "view");
        s0_2.n(s, "url");
        // The blacklist test uses the raw URL, before any https: prefixing; a hit cancels the load
        // and reports BLOCKED_LINK.
        if (this.blacklist.contains(s)) {
            final BrowserContract contract = this.getContract();
            if (contract != null) {
                final BrowserObservable observable = ((InternalBrowserActivity) contract).observable;
                observable.notifyObservers("com.selviren.checkout.browser.BLOCKED_LINK", null);
            }
            return true;
        }
        final ArrayList features = ApiFeatureRegistry.features;
        final ApiFeature feature = q0_2.d("internal-browser", 2);
        final KProperty[] properties = InternalBrowserClient.properties;
        // Hide-on-URL runs only when q0_2.d returns a feature with enabled set. A match only sends
        // hideOnUrl with the normalized URL, and navigation carries on through the steps below.
        if (feature != null && feature.enabled) {
            final String normalizeUrl = j_2.y(s);
            if (!this.getHosts().isEmpty() && this.getHosts().contains(normalizeUrl)) {
                final BrowserObservable browserObservable = (BrowserObservable)this.observableDelegate.getValue(this, properties[1]);
                if (browserObservable != null) {
                    browserObservable.notifyObservers("hideOnUrl", normalizeUrl);
                }
            }
        }
        String str;
        if (j_2.C(s, "//")) {
            str = "https:".concat(s);
        }
        else {
            str = s;
        }
        final String s2 = str;
        // tel:, sms:, smsto:, mms: and mmsto: URLs skip the block below and go straight to the
        // ACTION_VIEW intent in the try block.
        if (!j_2.C(s2, "tel:") && !j_2.C(s2, "sms:") && !j_2.C(s2, "smsto:") && !j_2.C(s2, "mms:") && !j_2.C(s2, "mmsto:")) {
            // The 3-D Secure step tests the raw URL s, not s2, against successUrl and failureUrl.
            // The success branch is tested first, so a URL that qualifies for both reports only
            // through it. The cause is "completed" when the two URL values pass the s0_2.e test
            // together, and otherwise "success" or "failure".
            if (s0_2.e((String)this.params.get("3dSecure"), "true")) {
                if (s0_2.e((String)this.params.get("hideOnSuccess"), "true") && s0_2.e(s, (String)this.params.get("successUrl"))) {
                    String s3;
                    if (s0_2.e((String)this.params.get("successUrl"), (String)this.params.get("failureUrl"))) {
                        s3 = "completed";
                    }
                    else {
                        s3 = "success";
                    }
                    final BrowserObservable browserObservable2 = (BrowserObservable)this.observableDelegate.getValue(this, properties[1]);
                    if (browserObservable2 != null) {
                        browserObservable2.notifyObservers("completed", s3);
                    }
                }
                else if (s0_2.e((String)this.params.get("hideOnFailure"), "true") && s0_2.e(s, (String)this.params.get("failureUrl"))) {
                    String s4;
                    if (s0_2.e((String)this.params.get("successUrl"), (String)this.params.get("failureUrl"))) {
                        s4 = "completed";
                    }
                    else {
                        s4 = "failure";
                    }
                    final BrowserObservable browserObservable3 = (BrowserObservable)this.observableDelegate.getValue(this, properties[1]);
                    if (browserObservable3 != null) {
                        browserObservable3.notifyObservers("completed", s4);
                    }
                }
            }
            if (j_2.C(s2, "file")) {
                return false;
            }
            // Other non-web URLs go to handleExternalUrl; when it declines, the PDF check runs and
            // then a normal WebView load follows.
            if (!j_2.C(s2, "http") && this.handleExternalUrl(webView, s2)) {
                return true;
            }
            if (j_2.p(s2, ".pdf")) {
                webView.loadUrl("javascript:(function(){ this.document.location.href = 'https://docs.google.com/viewer?url="
                        + encodeQueryValue(s2) + "&noreload=true';})();");
                return true;
            }
            return false;
        }
        try {
            // keeps the URISyntaxException handler below legal
            if (false) {
                throw (URISyntaxException) null;
            }
            // No handler check runs first. On a device without a matching app, this path reaches
            // the ActivityNotFoundException branch and returns false, so the WebView then attempts
            // the URL itself.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s2));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webView.getContext().startActivity(intent);
            return true;
        }
        catch (final ActivityNotFoundException ex) {
            final String string = "ActivityNotFoundException was thrown when trying to resolve url in internal browser. error: " + ex.getMessage();
            LogExtensionsKt.logError(this, string + "\nurl: " + s2);
            final EventBuilder errorEvent = v0_2.b("externalActivityNotFound", string);
            errorEvent.setData(v0_2.s(new Pair("url", s2)));
            v0_2.d(this, errorEvent);
        }
        catch (final URISyntaxException ex2) {
            final String string2 = "URISyntaxException was thrown when trying to resolve url in internal browser. error: " + ex2.getMessage();
            LogExtensionsKt.logError(this, string2 + "\nurl: " + s2);
            final EventBuilder errorEvent2 = v0_2.b("internalBrowserUriSyntaxException", string2);
            errorEvent2.setData(v0_2.s(new Pair("url", s2)));
            v0_2.d(this, errorEvent2);
        }
        catch (final Throwable t) {
            LogExtensionsKt.logError(this, ObjectValidator.newBuilder("Failed to open external activity when trying to resolve url (", s2, ") in internal browser. error: ").append(t.getMessage()).toString());
        }
        return false;
    }

    /**
     * Form-encodes with URLEncoder, so spaces become + and slashes become %2F. UTF-8 is a standard
     * charset on every Java platform, so the IllegalStateException is not expected.
     */
    private static String encodeQueryValue(final String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (final UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
