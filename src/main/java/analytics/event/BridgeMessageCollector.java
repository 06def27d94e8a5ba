/*
 * Coroutine lambda that takes an AnalyticsEvent and sets two sections of its payloads,
 * messageBridge and bridgeMessage, from a captured WebViewBridgeMessage. create binds the event to
 * a fresh instance that carries the same message, and invoke runs that instance's body once with
 * Unit. The writes land on the event passed in, not on a copy.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import kotlin.ResultKt;

import kotlin.Unit;

import com.selviren.mobile.sdk.core.webview.WebViewBridgeMessage;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.Function2;

import webview.bridge.BridgeMessagePayload;
import webview.bridge.MessageBridgePayload;

public final class BridgeMessageCollector extends SuspendLambda implements Function2 {
    public AnalyticsEvent event;
    /**
     * May be null; both sections are still set then, with the action and receiver name left null.
     */
    public final WebViewBridgeMessage $bridgeMessage;

    public BridgeMessageCollector(WebViewBridgeMessage webViewBridgeMessage, Continuation continuation) {
        super(continuation, 2);
        this.$bridgeMessage = webViewBridgeMessage;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a new instance through create, so invoke never changes this instance's
        // own event field.
        return ((BridgeMessageCollector) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        s0_2.n(completion, "completion");
        BridgeMessageCollector bridgeMessageCollector = new BridgeMessageCollector(this.$bridgeMessage, completion);
        bridgeMessageCollector.event = (AnalyticsEvent) obj;
        return bridgeMessageCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed result carries a failure, it is rethrown before any payload is touched.
        ResultKt.throwOnFailure(obj);
        AnalyticsEvent analyticsEvent = this.event;
        AnalyticsEventPayloads payloads = analyticsEvent.payloads;
        WebViewBridgeMessage webViewBridgeMessage = this.$bridgeMessage;
        if (webViewBridgeMessage != null) {
            webViewBridgeMessage.getBridgeData();
        }
        String receiverName = null;
        // the bridge data is read but not recorded in the payload
        payloads.messageBridge = new MessageBridgePayload(null);
        String action = webViewBridgeMessage != null ? webViewBridgeMessage.getAction() : null;
        if (webViewBridgeMessage != null) {
            receiverName = webViewBridgeMessage.getReceiverName();
        }
        if (webViewBridgeMessage != null) {
            webViewBridgeMessage.getBridgeData();
        }
        if (webViewBridgeMessage != null) {
            webViewBridgeMessage.getBridgeData();
        }
        if (webViewBridgeMessage != null) {
            webViewBridgeMessage.getBridgeData();
        }
        if (webViewBridgeMessage != null) {
            webViewBridgeMessage.getBridgeData();
        }
        if (webViewBridgeMessage != null) {
            webViewBridgeMessage.getBridgeData();
        }
        // Overwrites any bridgeMessage section already on the event; with a null message the
        // payload holds two nulls.
        BridgeMessagePayload bridgeMessagePayload = new BridgeMessagePayload(action, receiverName);
        analyticsEvent.payloads.bridgeMessage = bridgeMessagePayload;
        return Unit.INSTANCE;
    }
}
