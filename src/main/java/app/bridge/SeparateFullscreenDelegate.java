/*
 * Shows, hides and resizes a dialog that hosts a separate fullscreen web view, and loads a url or
 * html into that web view, in answer to messages that web content sends over the native message
 * bridge. canHandle accepts the five actions and handle dispatches on them. Each action reads the
 * bridge's slideDialogController, whose webViewId is looked up in a shared registry to reach the
 * wrapper and its WebView. fullscreenState.shownBy is set after a successful show, and it is
 * cleared when hide, or a url load that replaces the web view, dismisses a showing dialog. Only
 * show and hide reply to the sender.
 */
package app.bridge;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;
import com.selviren.mobile.sdk.core.communication.params.ParamsKt;

import de.elvano.mgmobile.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

import analytics.event.EventBuilder;
import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.compat2.ViewUtils2;
import app.dialog.BackKeyListener;
import app.dialog.FullscreenState;
import app.dialog.MoveTouchListener;
import app.dialog.SlideClickListener;
import app.dialog.SlideDialogController;
import app.dialog.SlideShowListener;
import app.json.WeakRefDelegate;
import app.messaging.ComponentGroup;
import app.messaging.MessageHandler;
import app.messaging.NativeMessageBridge;
import kotlin.Pair;
import com.selviren.mobile.sdk.core.webview.WebViewRole;
import com.selviren.mobile.sdk.core.webview.WebViewWrapper;
import com.selviren.mobile.sdk.core.webview.k_2;
import payments.BaseProductInfo;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import text.StringExtensionsKt;
import tuple.Quintuple;
import ui.component.AppComponent;
import webview.bridge.FullscreenConfigurationPayload;

/**
 * Acts both as a message handler and as a component, and its parent is stored through
 * parentComponentDelegate.
 */
public final class SeparateFullscreenDelegate implements MessageHandler, AppComponent {

    /**
     * Property metadata passed to the delegate on every get and set; its single entry describes
     * parentComponent.
     */
    public static final KProperty[] $$delegatedProperties = {
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SeparateFullscreenDelegate.class), "parentComponent",
                    "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;")
    };

    /**
     * Backs getParentComponent and setParentComponent; both go through this delegate with the
     * metadata above.
     */
    public final WeakRefDelegate parentComponentDelegate = new WeakRefDelegate();

    /**
     * When a controller, a wrapper and a host are all available, the current fullscreen web view
     * is destroyed and replaced by a new one registered under a new id, and a new controller is
     * created for it. The url is then rewritten where needed, given a timestamp query and loaded
     * into whichever web view the controller now points to.
     */
    private final void loadUrlIntoWebView(NativeMessageBridge nativeMessageBridge, WebViewMessage webViewMessage) {
        String url = ParamsKt.getUrl(webViewMessage.getParams());
        // Without a url nothing is replaced or loaded, and only a log line results.
        if (url == null) {
            LogExtensionsKt.logError(this, "SeparateFullscreenDelegate loadUrlIntoWebView: Failed to read url from params in message");
            return;
        }
        // webViewRef is a Reference, so the host may already be gone; a null host skips the
        // replacement step.
        k_2 webViewHost = (k_2) nativeMessageBridge.webViewRef.get();
        SlideDialogController slideDialogController = nativeMessageBridge.slideDialogController;
        if (slideDialogController != null) {
            // The registry is used in three ways below: a(id) looks up a wrapper, b(id) removes
            // one, and a(wrapper) registers one and returns its new id.
            com.selviren.mobile.sdk.core.webview.i_2.a_2 registryCompanion = com.selviren.mobile.sdk.core.webview.i_2.d;
            int webViewId = slideDialogController.webViewId;
            WebViewWrapper wrapper = registryCompanion.a().a(webViewId);
            if (wrapper != null && webViewHost != null && ((List) webViewHost.parentWebViews).isEmpty()) {
                // A replacement is created only when a parent web view exists. Otherwise an event
                // is sent and the existing web view, controller and id stay in place.
                EventBuilder event = v0_2.b("failedToShowSeparateFullscreen", "Missing parent web view to show separate fullscreen dialog from");
                event.setSessionId(nativeMessageBridge.sessionState.getSessionId());
                ViewUtils2.logEvent(nativeMessageBridge, event);
            } else if (wrapper != null && webViewHost != null) {
                // The old dialog is dismissed before its web view is destroyed, and shownBy is
                // cleared only if that dialog was actually showing.
                Dialog oldDialog = slideDialogController.dialog;
                if (oldDialog != null && oldDialog.isShowing()) {
                    oldDialog.dismiss();
                    nativeMessageBridge.fullscreenState.shownBy = null;
                }
                // Cleared in every case, so the old controller keeps no dialog whose web view is
                // about to be destroyed.
                slideDialogController.dialog = null;
                // Tear down the current fullscreen web view before a fresh one is created
                Reference reference = nativeMessageBridge.webViewRef;
                com.selviren.mobile.sdk.core.webview.k_2 webViewManager = (com.selviren.mobile.sdk.core.webview.k_2) reference.get();
                if (webViewManager != null) {
                    // The host releases the old wrapper before the registry entry for webViewId is
                    // removed.
                    webViewManager.a(wrapper);
                }
                registryCompanion.a().b(webViewId);
                WebView webView = wrapper.getWebView();
                ViewParent parent = webView != null ? webView.getParent() : null;
                // The web view is detached from its parent and cleared before destroy is called,
                // since WebView.destroy is meant to run after the view has left the view
                // hierarchy.
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }
                if (webView != null) {
                    webView.removeAllViews();
                }
                if (webView != null) {
                    webView.destroy();
                }
                // Without a context the old web view stays destroyed and no replacement is
                // created.
                Context context = webViewHost.getContext();
                if (context != null) {
                    ComponentGroup optionsController = ViewUtils2.findOptionsController(nativeMessageBridge);
                    // The options controller's product info configures the new web view, and it is
                    // null when no options controller is found.
                    BaseProductInfo configuration = optionsController != null ? optionsController.controller : null;
                    WebView newWebView = new com.selviren.mobile.sdk.core.webview.e_2(context, configuration);
                    // Read again from the same reference, because it may have been cleared in the
                    // meantime.
                    com.selviren.mobile.sdk.core.webview.k_2 newWebViewManager = (com.selviren.mobile.sdk.core.webview.k_2) reference.get();
                    if (newWebViewManager != null) {
                        // Registered under the FULLSCREEN role; a null wrapper leaves the old
                        // controller on the bridge.
                        WebViewWrapper newWrapper = newWebViewManager.a(newWebView, WebViewRole.FULLSCREEN);
                        if (newWrapper != null) {
                            int newWebViewId = registryCompanion.a().a(newWrapper);
                            // The host keeps a weak reference to the new wrapper. A controller
                            // bound to the new id then replaces the old one on the bridge, with
                            // the bridge as its parent component.
                            webViewHost.fullscreenWrapperReference = new WeakReference<>(newWrapper);
                            (nativeMessageBridge.slideDialogController = new SlideDialogController(nativeMessageBridge,
                                    newWebViewId)).setParentComponent(nativeMessageBridge);
                        }
                    }
                }
            }
        }
        // Read again because the block above may have swapped it; with no controller the url is
        // dropped without any log.
        SlideDialogController fullscreenController = nativeMessageBridge.slideDialogController;
        if (fullscreenController == null) {
            return;
        }
        if (StringExtensionsKt.endsWith(url, ".pdf")) {
            url = "https://docs.google.com/viewerng/viewer?url=".concat(url);
        } else if (StringExtensionsKt.startsWith(url, "//")) {
            url = "https:".concat(url);
        }
        int webViewId = fullscreenController.webViewId;
        WebViewWrapper wrapper = com.selviren.mobile.sdk.core.webview.i_2.d.a().a(webViewId);
        if (wrapper != null) {
            WebView webView2 = wrapper.getWebView();
            URI uri2;
            try {
                URI uri = new URI(url);
                // Appends a timestamp query parameter to the url
                String obj = "mobileSdkTimestamp=" + System.currentTimeMillis();
                String query2 = uri.getQuery() != null ? uri.getQuery() + "&" + obj : obj;
                // This constructor can also throw URISyntaxException, and the same catch handles
                // it.
                uri2 = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), query2, uri.getFragment());
            } catch (URISyntaxException e) {
                // A malformed url is logged and not loaded. It is not reported as an event.
                LogExtensionsKt.logError(fullscreenController, "Failed to parse url: " + e.getMessage());
                return;
            }
            // A wrapper whose WebView is null falls through to the missing-wrapper log and event
            // below.
            if (webView2 != null) {
                webView2.loadUrl(uri2.toString());
                return;
            }
        }
        LogExtensionsKt.logError(fullscreenController, "Missing web view wrapper");
        // The event message holds the id and the rewritten url, and the url is added again as its
        // own param.
        EventBuilder event = v0_2.b("failedToLoadSeparateFullscreenUrl", "Failed to load url because there is no wrapper for fullscreen web view id " + webViewId + ", url: " + url);
        event.putParam(new Pair("url", url));
        ViewUtils2.logEvent(fullscreenController, event);
    }

    /**
     * The action's hash picks a case and equals confirms it. An action that matches the hash but
     * not the string returns without effect, as does any unknown action. fullscreenState and the
     * host are read once and shared by all cases.
     */
    @Override // app.messaging.MessageHandler
    public final void handle(WebViewMessage message, NativeMessageBridge nativeFunctionsController) {
        s0_2.n(message, "message");
        s0_2.n(nativeFunctionsController, "nativeFunctionsController");
        String action = message.getAction();
        FullscreenState fullscreenState = nativeFunctionsController.fullscreenState;
        k_2 webViewHost = (k_2) nativeFunctionsController.webViewRef.get();
        switch (action.hashCode()) {
            case -1464315252:
                if (action.equals("fullscreenLoadHtml")) {
                    // Both html and url are required. The url serves as base url and as history
                    // url, so relative links in the html resolve against it.
                    String html = ParamsKt.getHtml(message.getParams());
                    String url = ParamsKt.getUrl(message.getParams());
                    if (html == null || url == null) {
                        LogExtensionsKt.logError(this, "SeparateFullscreenDelegate loadHtmlIntoWebView: Failed to read html and/or url from params in message");
                        return;
                    }
                    SlideDialogController slideDialogController = nativeFunctionsController.slideDialogController;
                    // Without a controller the html is dropped silently, and no reply is sent on
                    // any path.
                    if (slideDialogController != null) {
                        int webViewId = slideDialogController.webViewId;
                        WebViewWrapper wrapper = com.selviren.mobile.sdk.core.webview.i_2.d.a().a(webViewId);
                        WebView webView = wrapper != null ? wrapper.getWebView() : null;
                        if (webView != null) {
                            // Unlike fullscreenLoadUrl, the existing web view is reused, with no
                            // replacement, url rewrite or timestamp.
                            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", url);
                            return;
                        }
                        LogExtensionsKt.logError(slideDialogController, "Missing web view wrapper");
                        ViewUtils2.logEvent(slideDialogController, v0_2.b("failedToLoadSeparateFullscreenHtml", "Failed to load because there was no wrapper for fullscreen web view id " + webViewId + ", url: " + url));
                        return;
                    }
                    return;
                }
                return;
            case -739960210:
                if (action.equals("fullscreenLoadUrl")) {
                    loadUrlIntoWebView(nativeFunctionsController, message);
                    return;
                }
                return;
            case -154699875:
                if (action.equals("fullscreenHide")) {
                    SlideDialogController slideDialogController2 = nativeFunctionsController.slideDialogController;
                    Dialog shownDialog;
                    boolean hidden;
                    // Hide succeeds only if a dialog exists and is showing. Otherwise success is
                    // false and shownBy is left as it is.
                    if (slideDialogController2 != null && (shownDialog = slideDialogController2.dialog) != null && shownDialog.isShowing()) {
                        Dialog dialog = slideDialogController2.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        slideDialogController2.dialog = null;
                        hidden = true;
                    } else {
                        hidden = false;
                    }
                    // The reply goes back to the original sender with that message's id, so the
                    // sender can match it to its request; success is sent as the string true or
                    // false.
                    Map params = v0_2.s(new Pair("success", hidden ? "true" : "false"));
                    WebViewMessage response = new WebViewMessage("fullscreenHideResponse", nativeFunctionsController.a(),
                            message.getSender(), message.getMessageId(), params);
                    // shownBy is cleared before the reply is sent.
                    if (hidden) {
                        fullscreenState.shownBy = null;
                    }
                    nativeFunctionsController.sendMessage(response);
                    return;
                }
                return;
            case -154372776:
                if (action.equals("fullscreenShow")) {
                    // A missing placement is logged and treated as empty. The empty placement
                    // takes neither alignment branch below, so the web view's translationY is
                    // reset to 0.
                    String placement = ParamsKt.getPlacement(message.getParams());
                    if (placement == null) {
                        LogExtensionsKt.logError(this, "SeparateFullscreenDelegate");
                        placement = "";
                    }
                    Float initialHeight = ParamsKt.getInitialHeight(message.getParams());
                    String background = ParamsKt.getBackground(message.getParams());
                    Boolean canScroll = ParamsKt.getCanScroll(message.getParams());
                    Boolean canDismiss = ParamsKt.getCanDismiss(message.getParams());
                    // Holds, in order, placement, initialHeight, background, canScroll and
                    // canDismiss, with background defaulting to darken. The same tuple goes to the
                    // failure event and to the click and show listeners.
                    Quintuple h_2 = new Quintuple();
                    h_2.first = placement;
                    h_2.second = initialHeight;
                    h_2.third = background == null ? "darken" : background;
                    h_2.fourth = canScroll;
                    h_2.fifth = canDismiss;
                    boolean shown;
                    // Showing requires a host with at least one parent web view. Otherwise the
                    // whole configuration is reported in a failure event and success is false.
                    if (webViewHost == null || ((List) webViewHost.parentWebViews).isEmpty()) {
                        EventBuilder event = v0_2.b("failedToShowSeparateFullscreen", "Missing parent web view to show separate fullscreen dialog from");
                        event.setSessionId(nativeFunctionsController.sessionState.getSessionId());
                        event.setFullscreenConfiguration(new FullscreenConfigurationPayload((Boolean) h_2.fourth, (Boolean) h_2.fifth,
                                (Float) h_2.second, (String) h_2.third, (String) h_2.first));
                        ViewUtils2.logEvent(nativeFunctionsController, event);
                        shown = false;
                    } else {
                        Context context = webViewHost.getContext();
                        if (context != null) {
                            SlideDialogController currentController = nativeFunctionsController.slideDialogController;
                            // A second show is only reported. Execution continues, and the next
                            // check decides whether anything is shown.
                            if (fullscreenState.shownBy != null || (currentController != null && currentController.isShowing())) {
                                EventBuilder twiceEvent = v0_2.b("tryingToShowSeparateFullscreenTwice", "Tried to show a separate fullscreen while another one is already showing");
                                twiceEvent.setSessionId(nativeFunctionsController.sessionState.getSessionId());
                                twiceEvent.setPageId(nativeFunctionsController.sessionState.getPageId());
                                ViewUtils2.logEvent(nativeFunctionsController, twiceEvent);
                            }
                            SlideDialogController slideDialogController3 = nativeFunctionsController.slideDialogController;
                            // A new dialog is built only when a controller exists and is not
                            // already showing; an already showing dialog yields success false.
                            if (slideDialogController3 != null && !slideDialogController3.isShowing()) {
                                SlideDialogController slideDialogController4 = nativeFunctionsController.slideDialogController;
                                if (slideDialogController4 != null) {
                                    // The theme depends only on the background option; the other
                                    // options do not affect it.
                                    int i = s0_2.e((String) h_2.third, "transparent") ? R.style.Theme_AppCompat_Translucent_KlarnaInAppSDK : R.style.Theme_AppCompat_HalfTranslucent_KlarnaInAppSDK;
                                    WebViewWrapper wrapper2 = com.selviren.mobile.sdk.core.webview.i_2.d.a().a(slideDialogController4.webViewId);
                                    WebView webView2 = wrapper2 != null ? wrapper2.getWebView() : null;
                                    // If the registry has no web view for the id, no dialog is
                                    // built, and success comes from isShowing on the unchanged
                                    // controller.
                                    if (webView2 != null) {
                                        slideDialogController4.dialog = new Dialog(context, i);
                                        Dialog dialog2 = slideDialogController4.dialog;
                                        if (dialog2 != null) {
                                            // Back presses and outside touches do not cancel the
                                            // dialog on their own. Dismissal goes through
                                            // BackKeyListener and, when it is attached, the
                                            // backdrop's click listener.
                                            dialog2.setCancelable(false);
                                        }
                                        Dialog dialog3 = slideDialogController4.dialog;
                                        if (dialog3 != null) {
                                            // The feature must be requested before setContentView.
                                            dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        }
                                        // A transparent web view lets the themed dialog background
                                        // show around the content.
                                        webView2.setBackgroundColor(0);
                                        RelativeLayout relativeLayout = new RelativeLayout(context);
                                        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                                        // Full-size backdrop that sits under the web view and
                                        // takes taps outside the web view's area.
                                        View view = new View(context);
                                        view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                                        // canDismiss decides whether the backdrop gets a
                                        // SlideClickListener, which receives the controller, the
                                        // backdrop and the options tuple.
                                        if (s0_2.e((Boolean) h_2.fifth, Boolean.TRUE)) {
                                            view.setOnClickListener(new SlideClickListener(slideDialogController4, view, h_2));
                                        }
                                        // canScroll decides whether the shared MoveTouchListener
                                        // instance is attached to the web view.
                                        if (s0_2.e((Boolean) h_2.fourth, Boolean.FALSE)) {
                                            webView2.setOnTouchListener(MoveTouchListener.instance);
                                        }
                                        Float height = (Float) h_2.second;
                                        // Example: placement "bottom" with initialHeight 300.7
                                        // gives a height of 300 px. Placement "full", or a missing
                                        // height, gives MATCH_PARENT.
                                        int intValue = !s0_2.e((String) h_2.first, "full") ? height != null ? (int) height.floatValue() : ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.MATCH_PARENT;
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, intValue);
                                        // Only the placements checked here get an alignment rule;
                                        // every other placement resets translationY to 0 instead.
                                        if (s0_2.e((String) h_2.first, "bottom")) {
                                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                        } else if (s0_2.e((String) h_2.first, "top")) {
                                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                        } else {
                                            webView2.setTranslationY(0.0f);
                                        }
                                        webView2.setLayoutParams(layoutParams);
                                        // The web view may still sit in an earlier layout, and a
                                        // view can have only one parent. That parent is emptied
                                        // completely, not just of the web view, so that addView
                                        // below does not throw.
                                        ViewParent parent = webView2.getParent();
                                        if (!(parent instanceof ViewGroup)) {
                                            parent = null;
                                        }
                                        ViewGroup viewGroup = (ViewGroup) parent;
                                        if (viewGroup != null) {
                                            viewGroup.removeAllViews();
                                        }
                                        // Order matters: the backdrop is added first, so the web
                                        // view draws above it and receives touches in its own
                                        // area.
                                        relativeLayout.addView(view);
                                        relativeLayout.addView(webView2);
                                        Dialog dialog4 = slideDialogController4.dialog;
                                        if (dialog4 != null) {
                                            dialog4.setContentView(relativeLayout);
                                        }
                                        Dialog dialog5 = slideDialogController4.dialog;
                                        if (dialog5 != null) {
                                            // Back key events go to BackKeyListener, which is
                                            // bound to this controller.
                                            dialog5.setOnKeyListener(new BackKeyListener(slideDialogController4));
                                        }
                                        Dialog dialog6 = slideDialogController4.dialog;
                                        if (dialog6 != null) {
                                            Window window = dialog6.getWindow();
                                            if (window != null) {
                                                // The window fills the screen, so the backdrop
                                                // covers the whole display; the web view's own
                                                // params set the visible content area.
                                                window.setLayout(-1, -1);
                                            }
                                        }
                                        Dialog dialog7 = slideDialogController4.dialog;
                                        if (dialog7 != null) {
                                            // Set before show() so that the listener, given the
                                            // options tuple, runs for this showing.
                                            dialog7.setOnShowListener(new SlideShowListener(slideDialogController4, h_2));
                                        }
                                        Dialog dialog8 = slideDialogController4.dialog;
                                        if (dialog8 != null) {
                                            dialog8.show();
                                        } else {
                                            slideDialogController4.dialog = null;
                                        }
                                    }
                                }
                                // Success is judged by the controller's isShowing after show(),
                                // not by whether a dialog was created.
                                shown = slideDialogController4 != null && slideDialogController4.isShowing();
                            } else {
                                shown = false;
                            }
                        } else {
                            shown = false;
                        }
                    }
                    Map params = v0_2.s(new Pair("success", shown ? "true" : "false"));
                    WebViewMessage response = new WebViewMessage("fullscreenShowResponse", nativeFunctionsController.a(),
                            message.getSender(), message.getMessageId(), params);
                    // shownBy records the sender only on success, and a later fullscreenShow
                    // checks it for the twice event.
                    if (shown) {
                        fullscreenState.shownBy = message.getSender();
                    }
                    nativeFunctionsController.sendMessage(response);
                    return;
                }
                return;
            case 650387341:
                if (action.equals("heightChanged")) {
                    // A missing or unreadable height is logged and ignored, and nothing else
                    // changes.
                    Float height = ParamsKt.getHeight(message.getParams());
                    if (height == null) {
                        LogExtensionsKt.logError(this, "Incorrect or missing height param in message.");
                        return;
                    }
                    float floatValue = height.floatValue();
                    SlideDialogController slideDialogController5 = nativeFunctionsController.slideDialogController;
                    if (slideDialogController5 != null) {
                        // The float is truncated, for example 250.9 becomes 250. Existing relative
                        // layout params only get the new height, so the alignment rules set when
                        // the dialog was shown stay.
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, (int) floatValue);
                        WebViewWrapper wrapper3 = com.selviren.mobile.sdk.core.webview.i_2.d.a().a(slideDialogController5.webViewId);
                        if (wrapper3 != null) {
                            WebView webView3 = wrapper3.getWebView();
                            if (webView3 != null) {
                                ViewGroup.LayoutParams currentParams = webView3.getLayoutParams();
                                if (currentParams instanceof RelativeLayout.LayoutParams) {
                                    currentParams.height = (int) floatValue;
                                    webView3.setLayoutParams(currentParams);
                                } else {
                                    // Fallback when the web view's params are not relative layout
                                    // params: full width, the new height and no alignment rules.
                                    webView3.setLayoutParams(layoutParams2);
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // app.messaging.MessageHandler
    public final boolean canHandle(WebViewMessage message) {
        s0_2.n(message, "message");
        switch (message.getAction()) {
            case "fullscreenLoadHtml":
            case "fullscreenLoadUrl":
            case "fullscreenHide":
            case "fullscreenShow":
            case "heightChanged":
                return true;
            default:
                return false;
        }
    }

    @Override // ui.component.AppComponent
    public final app.analytics.SdkComponentHolder getAnalyticsManager() {
        // Delegates the lookup to ViewUtils2, with this component as the starting point.
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override // app.messaging.MessageHandler
    public final ComponentGroup getOptionsController() {
        // Delegates the lookup to ViewUtils2, with this component as the starting point.
        return ViewUtils2.findOptionsController(this);
    }

    @Override // ui.component.AppComponent
    public final AppComponent getParentComponent() {
        KProperty[] subscribedTopicArr = $$delegatedProperties;
        // Reads through the delegate with the parentComponent metadata, and the cast assumes the
        // stored value is an AppComponent.
        return (AppComponent) this.parentComponentDelegate.getValue(this, subscribedTopicArr[0]);
    }

    @Override // ui.component.AppComponent
    public final void setParentComponent(AppComponent appComponent) {
        KProperty[] subscribedTopicArr = $$delegatedProperties;
        // Stores through the same delegate and metadata that the getter reads.
        this.parentComponentDelegate.setValue(this, subscribedTopicArr[0], appComponent);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
