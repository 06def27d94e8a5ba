/*
 * Groups the payload sections that make up one analytics event, each a public mutable field that
 * collectors fill in after the event is created. Every field starts null. AnalyticsEvent.toMap
 * needs metadata, device, merchant, sdk and sdkConfig to be set and skips the others while they
 * are null. equals, hashCode and toString walk the fields in one fixed order that includes a
 * message slot with no field, which is treated as null throughout.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import webview.bridge.BridgeMessagePayload;
import webview.bridge.DeviceInfoPayload;
import webview.bridge.ErrorPayload;
import webview.bridge.MerchantPayload;
import webview.bridge.MessageBridgePayload;
import webview.bridge.MessageQueueControllerPayload;
import webview.bridge.MetadataPayload;
import webview.bridge.PaymentViewPayload;
import webview.bridge.PaymentsErrorPayload;
import webview.bridge.SdkConfigPayload;
import webview.bridge.SdkPayload;
import webview.bridge.WebViewMessagePayload;
import webview.bridge.WebViewPayload;
import webview.bridge.WebViewWrapperPayload;

public final class AnalyticsEventPayloads {
    /**
     * device and error have no initializer, but as object fields they still start null like the
     * rest.
     */
    public DeviceInfoPayload device;
    /**
     * Written only by ErrorCollector, and then only when the event's level is LogLevel.Error.
     */
    public ErrorPayload error;
    /**
     * Set by BridgeMessageCollector from a bridge message's action and receiver name.
     */
    public BridgeMessagePayload bridgeMessage = null;
    /**
     * BridgeMessageCollector sets this to a payload built from null.
     */
    public MessageBridgePayload messageBridge = null;
    public MerchantPayload merchant = null;
    public MetadataPayload metadata = null;
    /**
     * Written by MessageQueueStateCollector, which replaces any earlier value.
     */
    public MessageQueueControllerPayload messageQueueController = null;
    public PaymentsErrorPayload paymentsError = null;
    public PaymentViewPayload paymentView = null;
    public SdkPayload sdk = null;
    public SdkConfigPayload sdkConfig = null;
    /**
     * Written by WebViewMessageCollector from five fields of a WebViewMessage.
     */
    public WebViewMessagePayload webViewMessage = null;
    public WebViewPayload webView = null;
    public WebViewWrapperPayload webViewWrapper = null;

    @Override
    public final boolean equals(Object other) {
        // The same object returns true at once. Otherwise every section must pass s0_2.e pairwise,
        // in the same order that hashCode combines them, and the first failing pair ends the
        // comparison.
        if (this != other) {
            if (other instanceof AnalyticsEventPayloads) {
                AnalyticsEventPayloads analyticsEventPayloads = (AnalyticsEventPayloads) other;
                if (s0_2.e(this.metadata, analyticsEventPayloads.metadata) && s0_2.e(this.device, analyticsEventPayloads.device) && s0_2.e(this.merchant, analyticsEventPayloads.merchant) && s0_2.e(this.sdk, analyticsEventPayloads.sdk) && s0_2.e(this.sdkConfig, analyticsEventPayloads.sdkConfig) && s0_2.e(this.messageBridge, analyticsEventPayloads.messageBridge) && s0_2.e(this.webView, analyticsEventPayloads.webView)) {
                    // The check is split across two nested conditions but behaves as a single
                    // chain joined by &&: both must pass to reach true.
                    WebViewWrapperPayload webViewWrapperPayload = this.webViewWrapper;
                    // the message payload is always null on both sides
                    if (s0_2.e(webViewWrapperPayload, analyticsEventPayloads.webViewWrapper) && s0_2.e(null, null) && s0_2.e(this.webViewMessage, analyticsEventPayloads.webViewMessage) && s0_2.e(this.bridgeMessage, analyticsEventPayloads.bridgeMessage) && s0_2.e(this.paymentView, analyticsEventPayloads.paymentView) && s0_2.e(this.messageQueueController, analyticsEventPayloads.messageQueueController) && s0_2.e(this.error, analyticsEventPayloads.error) && s0_2.e(this.paymentsError, analyticsEventPayloads.paymentsError)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fifteen slots are folded as h = (h + slot hash) * 31, with null counting as 0 and the
        // last slot added without a final multiply. With every field null the result is 0; with
        // only paymentsError set, to an object of hash 5, the result is 5.
        MetadataPayload metadataPayload = this.metadata;
        int hashCode = (metadataPayload != null ? metadataPayload.hashCode() : 0) * 31;
        DeviceInfoPayload deviceInfoPayload = this.device;
        int hashCode1 = (hashCode + (deviceInfoPayload != null ? deviceInfoPayload.hashCode() : 0)) * 31;
        MerchantPayload merchantPayload = this.merchant;
        int hashCode2 = (hashCode1 + (merchantPayload != null ? merchantPayload.hashCode() : 0)) * 31;
        SdkPayload sdkPayload = this.sdk;
        int hashCode3 = (hashCode2 + (sdkPayload != null ? sdkPayload.hashCode() : 0)) * 31;
        SdkConfigPayload sdkConfigPayload = this.sdkConfig;
        int hashCode4 = (hashCode3 + (sdkConfigPayload != null ? sdkConfigPayload.hashCode() : 0)) * 31;
        MessageBridgePayload messageBridgePayload = this.messageBridge;
        int hashCode5 = (hashCode4 + (messageBridgePayload != null ? messageBridgePayload.hashCode() : 0)) * 31;
        WebViewPayload webViewPayload = this.webView;
        int hashCode6 = (hashCode5 + (webViewPayload != null ? webViewPayload.hashCode() : 0)) * 31;
        WebViewWrapperPayload webViewWrapperPayload = this.webViewWrapper;
        int hashCode7 = (hashCode6 + (webViewWrapperPayload != null ? webViewWrapperPayload.hashCode() : 0)) * 31;
        // the always-null message payload contributes 0
        int hashCode8 = (hashCode7 + 0) * 31;
        WebViewMessagePayload webViewMessagePayload = this.webViewMessage;
        int hashCode9 = (hashCode8 + (webViewMessagePayload != null ? webViewMessagePayload.hashCode() : 0)) * 31;
        BridgeMessagePayload bridgeMessagePayload = this.bridgeMessage;
        int hashCode10 = (hashCode9 + (bridgeMessagePayload != null ? bridgeMessagePayload.hashCode() : 0)) * 31;
        PaymentViewPayload paymentViewPayload = this.paymentView;
        int hashCode11 = (hashCode10 + (paymentViewPayload != null ? paymentViewPayload.hashCode() : 0)) * 31;
        MessageQueueControllerPayload messageQueueControllerPayload = this.messageQueueController;
        int hashCode12 = (hashCode11 + (messageQueueControllerPayload != null ? messageQueueControllerPayload.hashCode() : 0)) * 31;
        ErrorPayload errorPayload = this.error;
        int hashCode13 = (hashCode12 + (errorPayload != null ? errorPayload.hashCode() : 0)) * 31;
        PaymentsErrorPayload paymentsErrorPayload = this.paymentsError;
        return hashCode13 + (paymentsErrorPayload != null ? paymentsErrorPayload.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The last three labels read messageQueueControllerPayload, errorPayload and
        // paymentsErrorPayload rather than the field names, and the message slot always prints as
        // null.
        return "AnalyticsEventPayloads(metadata=" + this.metadata + ", device=" + this.device + ", merchant=" + this.merchant + ", sdk=" + this.sdk + ", sdkConfig=" + this.sdkConfig + ", messageBridge=" + this.messageBridge + ", webView=" + this.webView + ", webViewWrapper=" + this.webViewWrapper + ", message=null, webViewMessage=" + this.webViewMessage + ", bridgeMessage=" + this.bridgeMessage + ", paymentView=" + this.paymentView + ", messageQueueControllerPayload=" + this.messageQueueController + ", errorPayload=" + this.error + ", paymentsErrorPayload=" + this.paymentsError + ")";
    }
}
