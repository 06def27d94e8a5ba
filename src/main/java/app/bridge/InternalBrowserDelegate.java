/*
 * Handles three web messages that show the internal browser, hide it, or open it for 3-D Secure,
 * through the bridge's browserManager, and logs an analytics event for each. canHandle and handle
 * both switch on the action's hash and confirm with equals. An action therefore passes canHandle
 * only if handle has a branch for it. The sender of the last accepted show is kept in
 * browserManager.lastUrl, and hide compares against it before force-closing.
 */
package app.bridge;

import androidx.fragment.app.q0_2;

import app.analytics.AnalyticsManager;
import app.analytics.SdkComponentHolder;
import app.analytics.LogEvent;

import app.internalbrowser.InternalBrowserControl;

import collections.MapFactory;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;
import com.selviren.mobile.sdk.core.communication.params.ParamsKt;

import kotlin.Pair;

import ui.component.AppComponent;

import analytics.event.EventBuilder;

import app.feature.ApiFeature;
import app.feature.ApiFeatureRegistry;

import java.util.ArrayList;

import app.messaging.MessageHandler;
import app.messaging.NativeMessageBridge;
import app.messaging.ComponentGroup;

import webview.bridge.ResultListener;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.json.WeakRefDelegate;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.compat2.ViewUtils2;

public final class InternalBrowserDelegate implements MessageHandler, AppComponent {
    public static final KProperty[] $$delegatedProperties;
    public final WeakRefDelegate parentComponent$delegate = new WeakRefDelegate();

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(InternalBrowserDelegate.class), "parentComponent",
                "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    /**
     * A hash match alone is not enough: each case re-checks with equals, so a different string
     * with the same hash returns false.
     */
    @Override
    public final boolean canHandle(WebViewMessage message) {
        String action = message.getAction();
        switch (action.hashCode()) {
            case -1893646098:
                return action.equals("showInternalBrowser");
            case 465666885:
                return action.equals("show3DSecure");
            case 701680649:
                return action.equals("hideInternalBrowser");
            default:
                return false;
        }
    }

    @Override
    public final void handle(WebViewMessage message, NativeMessageBridge nativeFunctionsController) {
        // An action that falls past every branch, for example one whose hash matches but whose
        // text does not, is only logged as an error and gets no reply.
        String action = message.getAction();
        int hashCode = action.hashCode();
        LogEvent openEvent = LogEvent.OPEN_INTERNAL_BROWSER;
        // Used for the "internal-vN" browser type when q0_2.j() returns null.
        int defaultVersion = 1;
        InternalBrowserControl browserManager = nativeFunctionsController.browserManager;
        if (hashCode != -1893646098) {
            String threeDSecureSource = "3ds";
            if (hashCode != 465666885) {
                if (hashCode == 701680649 && action.equals("hideInternalBrowser")) {
                    // Observers get the force-close notice only when s0_2.e holds for lastUrl and
                    // the sender. Otherwise the caller gets success "false" with source
                    // "component". The close event is logged either way.
                    if (s0_2.e(browserManager.lastUrl, message.getSender())) {
                        browserManager.observable.notifyObservers("com.selviren.checkout.browser_FORCE_CLOSE", null);
                    } else {
                        nativeFunctionsController.sendMessage(new WebViewMessage("hideInternalBrowserResponse",
                                nativeFunctionsController.sdkName, message.getSender(), message.getMessageId(),
                                MapFactory.mapOfPairs(new Pair("success", "false"), new Pair("source", "component"))));
                    }
                    ArrayList registeredFeatures = ApiFeatureRegistry.features;
                    Integer version = q0_2.j();
                    // Example: q0_2.j() returning 3 gives "internal-v3"; returning null gives
                    // "internal-v1".
                    int browserVersion = version != null ? version.intValue() : defaultVersion;
                    String browserType = !s0_2.e(message.getAction(), "show3DSecure")
                            ? "internal-v" + browserVersion
                            : threeDSecureSource;
                    EventBuilder event = v0_2.c(LogEvent.CLOSE_INTERNAL_BROWSER);
                    event.setPayload(new ResultListener(browserType, "other"));
                    event.setMessage(message);
                    ViewUtils2.logEvent(this, event);
                    return;
                }
            } else if (action.equals("show3DSecure")) {
                ArrayList registeredFeatures = ApiFeatureRegistry.features;
                ApiFeature feature = q0_2.d("3ds-browser", 1);
                // The browser opens only when the "3ds-browser" lookup is non-null and enabled.
                // The open event with source "3ds" is logged regardless.
                if (feature != null && feature.enabled) {
                    nativeFunctionsController.openInternalBrowser(message);
                }
                EventBuilder event = v0_2.c(openEvent);
                event.setPayload(new ResultListener("3ds", null));
                event.setMessage(message);
                ViewUtils2.logEvent(this, event);
                return;
            }
        } else if (action.equals("showInternalBrowser")) {
            // lastUrl holds a sender name, not a URL; a non-null value means an earlier show is
            // still recorded.
            String currentSource = browserManager.lastUrl;
            showBrowser: {
                // A repeated show always logs the warning event. When s0_2.e of the recorded and
                // new sender is false, the request gets success "false" and the break skips
                // opening, though the open event below is still logged. The same sender goes on to
                // open again.
                if (currentSource != null) {
                    EventBuilder warning = v0_2.b("tryingToOpenInAppBrowserTwice",
                            "Tried to show a internal browser while another one is already showing. Previous source "
                                    + currentSource + " new source " + message.getSender());
                    warning.setMessage(message);
                    ViewUtils2.logEvent(this, warning);
                    if (!s0_2.e(currentSource, message.getSender())) {
                        LogExtensionsKt.logError(this,
                                "InternalBrowserDelegate showBrowser: Wrong source, " + message.getSender() + " != "
                                        + currentSource);
                        nativeFunctionsController.sendMessage(new WebViewMessage("showInternalBrowserResponse",
                                nativeFunctionsController.sdkName, message.getSender(), message.getMessageId(),
                                v0_2.s(new Pair("success", "false"))));
                        break showBrowser;
                    }
                }
                // The sender is recorded before opening so that later show and hide calls see it.
                // Without a url param nothing opens and no response is sent, only an error log.
                if (ParamsKt.getUrl(message.getParams()) != null) {
                    browserManager.lastUrl = message.getSender();
                    nativeFunctionsController.openInternalBrowser(message);
                    nativeFunctionsController.sendMessage(new WebViewMessage("showInternalBrowserResponse",
                            nativeFunctionsController.sdkName, message.getSender(), message.getMessageId(),
                            v0_2.s(new Pair("success", "true"))));
                } else {
                    LogExtensionsKt.logError(this, "InternalBrowserDelegate showBrowser: Failed to get url from params in message");
                }
            }
            // Reached after every showInternalBrowser path, including the rejected and missing-url
            // ones.
            ArrayList registeredFeatures = ApiFeatureRegistry.features;
            Integer version = q0_2.j();
            int browserVersion = version != null ? version.intValue() : defaultVersion;
            EventBuilder event = v0_2.c(openEvent);
            String browserType = "internal-v" + browserVersion;
            event.setPayload(new ResultListener(browserType, null));
            event.setMessage(message);
            ViewUtils2.logEvent(this, event);
            return;
        }
        LogExtensionsKt.logError(this,
                "InternalBrowserDelegate handleMessage: Failed to handle message, got unexpected message action "
                        + message.getAction());
    }

    @Override
    public final SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public final ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    @Override
    public final AppComponent getParentComponent() {
        KProperty property = $$delegatedProperties[0];
        return (AppComponent) parentComponent$delegate.getValue(this, property);
    }

    @Override
    public final void setParentComponent(AppComponent appComponent) {
        KProperty property = $$delegatedProperties[0];
        parentComponent$delegate.setValue(this, property, appComponent);
    }
}
