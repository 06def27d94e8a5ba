/*
 * Holds one analytics event (a name, a log level, a set of typed payload sections, a list of extra
 * bridge payloads and a map of extra parameters) and flattens it into an ordered map for sending.
 * The collector lambdas in this package receive an event and write sections into its payloads
 * object in place, so those payloads stay shared mutable state until toMap reads them. equals and
 * hashCode cover the same five fields, so events built from equal parts compare and hash alike.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import app.analytics.LogLevel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import webview.bridge.BridgeMessagePayload;
import webview.bridge.BridgePayload;
import webview.bridge.ErrorPayload;
import webview.bridge.MessageBridgePayload;
import webview.bridge.MessageQueueControllerPayload;
import webview.bridge.MetadataPayload;
import webview.bridge.PaymentViewPayload;
import webview.bridge.PaymentsErrorPayload;
import webview.bridge.WebViewMessagePayload;
import webview.bridge.WebViewPayload;
import webview.bridge.WebViewWrapperPayload;

public final class AnalyticsEvent {
    public static final int SCHEMA_VERSION = 0;
    /**
     * toMap calls isEmpty on this map, so it must not be null; it is copied under the
     * "extraParams" key only when it holds at least one entry.
     */
    public final Map extraParams;
    /**
     * toMap casts each element to BridgePayload and keys it by its getType(), so the list must be
     * non-null and hold only such payloads.
     */
    public final List extraPayloads;
    public final LogLevel level;
    public final String name;
    public final AnalyticsEventPayloads payloads;

    /**
     * The list and map are stored as given, without copying, so later changes by the caller show
     * through in toMap, equals and hashCode.
     */
    public AnalyticsEvent(String name, LogLevel level, AnalyticsEventPayloads payloads, ArrayList extraPayloads, LinkedHashMap extraParams) {
        this.name = name;
        this.level = level;
        this.payloads = payloads;
        this.extraPayloads = extraPayloads;
        this.extraParams = extraParams;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once; otherwise the other object must be an AnalyticsEvent
        // whose five fields all pass s0_2.e in order, and the first failing pair ends the check.
        if (this != other) {
            if (other instanceof AnalyticsEvent) {
                AnalyticsEvent analyticsEvent = (AnalyticsEvent) other;
                if (s0_2.e(this.name, analyticsEvent.name) && s0_2.e(this.level, analyticsEvent.level) && s0_2.e(this.payloads, analyticsEvent.payloads) && s0_2.e(this.extraPayloads, analyticsEvent.extraPayloads) && s0_2.e(this.extraParams, analyticsEvent.extraParams)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the sum multiplied by 31, with null counting as 0; for
        // example, name "a" (hash 97) with every other field null gives 97*31^4 = 89581537. The
        // int arithmetic wraps on overflow.
        String str = this.name;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        LogLevel logLevel = this.level;
        int hashCode2 = (hashCode + (logLevel != null ? logLevel.hashCode() : 0)) * 31;
        AnalyticsEventPayloads analyticsEventPayloads = this.payloads;
        int hashCode3 = (hashCode2 + (analyticsEventPayloads != null ? analyticsEventPayloads.hashCode() : 0)) * 31;
        List list = this.extraPayloads;
        int hashCode4 = (hashCode3 + (list != null ? list.hashCode() : 0)) * 31;
        Map map = this.extraParams;
        return hashCode4 + (map != null ? map.hashCode() : 0);
    }

    /* Payload sections first (optional ones only when set), then extra payloads keyed by type, then extra params. */
    public final LinkedHashMap<String, Object> toMap() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        AnalyticsEventPayloads analyticsEventPayloads = this.payloads;
        LinkedHashMap all = new LinkedHashMap();
        // Metadata is keyed by its own type field rather than a fixed string. These first five
        // sections are read without null checks, so metadata, device, merchant, sdk and sdkConfig
        // must all be set before toMap is called, or a NullPointerException is thrown.
        MetadataPayload metadataPayload = analyticsEventPayloads.metadata;
        all.put(metadataPayload.type, metadataPayload.toMap());
        all.put("device", analyticsEventPayloads.device.toMap());
        all.put("merchant", analyticsEventPayloads.merchant.toMap());
        all.put("sdk", analyticsEventPayloads.sdk.toMap());
        all.put("sdkConfig", analyticsEventPayloads.sdkConfig.toMap());
        MessageBridgePayload messageBridgePayload = analyticsEventPayloads.messageBridge;
        if (messageBridgePayload != null) {
            all.put("messageBridge", messageBridgePayload.toMap());
        }
        WebViewPayload webViewPayload = analyticsEventPayloads.webView;
        if (webViewPayload != null) {
            all.put("webView", webViewPayload.toMap());
        }
        WebViewWrapperPayload webViewWrapperPayload = analyticsEventPayloads.webViewWrapper;
        if (webViewWrapperPayload != null) {
            all.put("webViewWrapper", webViewWrapperPayload.toMap());
        }
        WebViewMessagePayload webViewMessagePayload = analyticsEventPayloads.webViewMessage;
        if (webViewMessagePayload != null) {
            all.put("webViewMessage", webViewMessagePayload.toMap());
        }
        BridgeMessagePayload bridgeMessagePayload = analyticsEventPayloads.bridgeMessage;
        if (bridgeMessagePayload != null) {
            all.put("bridgeMessage", bridgeMessagePayload.toMap());
        }
        PaymentViewPayload paymentViewPayload = analyticsEventPayloads.paymentView;
        if (paymentViewPayload != null) {
            all.put("paymentView", paymentViewPayload.toMap());
        }
        MessageQueueControllerPayload messageQueueControllerPayload = analyticsEventPayloads.messageQueueController;
        if (messageQueueControllerPayload != null) {
            all.put("messageQueueController", messageQueueControllerPayload.toMap());
        }
        ErrorPayload errorPayload = analyticsEventPayloads.error;
        if (errorPayload != null) {
            all.put("error", errorPayload.toMap());
        }
        PaymentsErrorPayload paymentsErrorPayload = analyticsEventPayloads.paymentsError;
        if (paymentsErrorPayload != null) {
            all.put("paymentsError", paymentsErrorPayload.toMap());
        }
        // The sections are gathered in their own map first and then copied in, so they keep their
        // insertion order ahead of the extra payloads.
        linkedHashMap.putAll(all);
        // An extra payload whose type equals an existing key, such as "device", replaces that
        // section's value but keeps its original position, because a LinkedHashMap keeps the first
        // insertion order when a key is put again.
        for (BridgePayload bridgePayload : (List<BridgePayload>) this.extraPayloads) {
            linkedHashMap.put(bridgePayload.getType(), bridgePayload.toMap());
        }
        if (!this.extraParams.isEmpty()) {
            // The params are copied, so changing the returned map leaves the event's extraParams
            // untouched.
            linkedHashMap.put("extraParams", new LinkedHashMap(this.extraParams));
        }
        return linkedHashMap;
    }

    @Override
    public final String toString() {
        return "AnalyticsEvent(name=" + this.name + ", level=" + this.level + ", payloads=" + this.payloads + ", extraPayloads=" + this.extraPayloads + ", extraParams=" + this.extraParams + ")";
    }
}
