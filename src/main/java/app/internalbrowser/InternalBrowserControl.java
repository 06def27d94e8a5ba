/*
 * Answers the web page that opened the in-app browser when browser events arrive, and logs a
 * CLOSE_INTERNAL_BROWSER analytics event with each answer. As a BrowserObserver, onBrowserEvent
 * maps the action to one of three replies: completed3DSecure, hideOnUrlInternalBrowser or
 * hideInternalBrowserResponse. Each reply is built from the stored message's sender and message ID
 * plus the bridge's sdkName, and is sent through the NativeMessageBridge. The message field must
 * be set before events arrive; without it the reply is skipped and an error is logged. As an
 * AppComponent it keeps its parent in a delegate and finds analytics and options through
 * ViewUtils2.
 */
package app.internalbrowser;

import android.util.Log;

import analytics.event.EventBuilder;

import app.analytics.AnalyticsManager;
import app.analytics.LogEvent;
import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.compat2.ViewUtils2;
import app.feature.ApiFeatureRegistry;
import app.json.WeakRefDelegate;
import app.messaging.ComponentGroup;
import app.messaging.NativeMessageBridge;

import androidx.fragment.app.q0_2;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import provider.ObservableProvider;

import kotlin.reflect.KProperty;

import ui.component.AppComponent;

import strings.ObjectValidator;

import webview.bridge.ResultListener;

public final class InternalBrowserControl implements BrowserObserver, AppComponent
{
    public static final KProperty[] properties;
    /**
     * The message that opened the browser. Each reply copies its sender and message ID, and an
     * action of show3DSecure makes completed events count as 3-D Secure.
     */
    public WebViewMessage message;
    /**
     * Reset to null when the browser closes, whether or not a reply can be sent.
     */
    public String lastUrl;
    public final NativeMessageBridge nativeFunctions;
    public final WeakRefDelegate parentComponentDelegate;
    public final BrowserObservable observable;

    static {
        final KProperty[] delegatedProperties = new KProperty[1];
        final MutablePropertyReference1Impl parentComponent = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(InternalBrowserControl.class), "parentComponent", "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");
        // null check on the reflection factory
        delegatedProperties[0] = parentComponent;
        properties = delegatedProperties;
    }

    public InternalBrowserControl(final NativeMessageBridge nativeFunctions) {
        super();
        s0_2.n(nativeFunctions, "nativeFunctionsController");
        this.nativeFunctions = nativeFunctions;
        this.parentComponentDelegate = new WeakRefDelegate();
        this.observable = ObservableProvider.getInstance();
    }

    /**
     * Only three events produce a reply: completed for a show3DSecure message, hideOnUrl, and
     * BROWSER_CLOSED. Any other event, including completed for another message, does nothing. The
     * cause is the source, or "other" when the source is null.
     */
    @Override
    public final void onBrowserEvent(final String s, final String s2) {
        Object o;
        if ((o = s2) == null) {
            o = "other";
        }
        final String s3 = (String)o;
        final WebViewMessage message = this.message;
        final String action = (message != null) ? message.getAction() : null;
        String s5;
        // The analytics label is "3ds" for a 3-D Secure message; otherwise it is
        // formatVersionLabel over "internal-v" and the q0_2.j value, with 1 used when that value
        // is null.
        if (s0_2.e(action, "show3DSecure")) {
            s5 = "3ds";
        }
        else {
            final ArrayList features = ApiFeatureRegistry.features;
            final Integer maxVersion = q0_2.j();
            s5 = ObjectValidator.formatVersionLabel("internal-v", (maxVersion != null) ? maxVersion.intValue() : 1);
        }
        final boolean areEqual = s0_2.e(s, "completed");
        final LogEvent close_INTERNAL_BROWSER = LogEvent.CLOSE_INTERNAL_BROWSER;
        if (areEqual) {
            final WebViewMessage message2 = this.message;
            if (s0_2.e((message2 != null) ? message2.getAction() : null, "show3DSecure")) {
                final WebViewMessage message3 = this.message;
                if (message3 != null) {
                    final NativeMessageBridge nativeFunctions = this.nativeFunctions;
                    final String sdkName = nativeFunctions.sdkName;
                    final String sender = message3.getSender();
                    final String messageId = message3.getMessageId();
                    final Map mapOf = v0_2.s(new Pair("cause", s3));
                    nativeFunctions.sendMessage(new WebViewMessage("completed3DSecure", sdkName, sender, messageId, mapOf));
                    final EventBuilder event = v0_2.c(close_INTERNAL_BROWSER);
                    event.addResultListener(new ResultListener("3ds", s3));
                    ViewUtils2.logEvent(this, event);
                    Log.d("InternalBrowserControl", "3DSecure Completed. Status: " + s2);
                    return;
                }
                // When message is null, the error is logged and the method returns, so no later
                // branch runs.
                LogExtensionsKt.logError(this, "Can't send 3DSecure response because missing message that triggered Internal Browser to open.");
                return;
            }
        }
        if (s0_2.e(s, "hideOnUrl")) {
            final WebViewMessage message4 = this.message;
            if (message4 != null) {
                final NativeMessageBridge nativeFunctions2 = this.nativeFunctions;
                final String sdkName2 = nativeFunctions2.sdkName;
                final String sender2 = message4.getSender();
                final String messageId2 = message4.getMessageId();
                // For hideOnUrl, the cause is the normalized URL that the client matched against
                // the hide-on-URL hosts.
                final Map mapOf2 = v0_2.s(new Pair("cause", s3));
                nativeFunctions2.sendMessage(new WebViewMessage("hideOnUrlInternalBrowser", sdkName2, sender2, messageId2, mapOf2));
                final EventBuilder event2 = v0_2.c(close_INTERNAL_BROWSER);
                event2.addResultListener(new ResultListener(s5, s3));
                ViewUtils2.logEvent(this, event2);
                Log.d("InternalBrowserControl", "Internal Browser hidden on url: " + s2);
                return;
            }
            LogExtensionsKt.logError(this, "Can't send Internal Browser hide on url response because missing message that triggered Internal Browser to open.");
        }
        else if (s0_2.e(s, "com.selviren.checkout.browser.BROWSER_CLOSED")) {
            this.lastUrl = null;
            final WebViewMessage message5 = this.message;
            if (message5 != null) {
                final NativeMessageBridge nativeFunctions3 = this.nativeFunctions;
                final String sdkName3 = nativeFunctions3.sdkName;
                final String sender3 = message5.getSender();
                final String messageId3 = message5.getMessageId();
                // The reply always reports success as "true", together with the source or "other".
                final Map mapOf3 = MapsKt.mapOf(new Pair[] { new Pair("success", String.valueOf(true)), new Pair("source", (s2 != null) ? s2 : "other") });
                nativeFunctions3.sendMessage(new WebViewMessage("hideInternalBrowserResponse", sdkName3, sender3, messageId3, mapOf3));
                Log.d("InternalBrowserControl", "Internal Browser closed by source: " + s2);
                final EventBuilder event3 = v0_2.c(close_INTERNAL_BROWSER);
                event3.addResultListener(new ResultListener(s5, s3));
                ViewUtils2.logEvent(this, event3);
                return;
            }
            LogExtensionsKt.logError(this, "Can't send Internal Browser hide internal browser response because missing message that triggered Internal Browser to open.");
        }
    }

    /**
     * Both lookups pass this component to ViewUtils2 as the starting point.
     */
    @Override
    public final app.analytics.SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public final ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    /**
     * Stored in the delegate under properties[0]; set and get must use the same entry.
     */
    @Override
    public final AppComponent getParentComponent() {
        return (AppComponent)this.parentComponentDelegate.getValue(this, properties[0]);
    }

    @Override
    public final void setParentComponent(final AppComponent appComponent) {
        this.parentComponentDelegate.setValue(this, properties[0], appComponent);
    }
}
