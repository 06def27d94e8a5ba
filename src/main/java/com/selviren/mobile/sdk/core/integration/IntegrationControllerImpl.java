/*
 * Holds one payments integration's configuration and routes SDK errors and product events to the
 * integrator's event handler, logging each routing as an analytics event. Theme, endpoint,
 * environment, return URL, region and the proxy can be reassigned, while the integration,
 * identifiers, options and product set are fixed at construction. Both notify methods need
 * eventHandlerProxy to be assigned first; until then they deliver nothing, log nothing and return
 * false. reportSdkUnavailable first goes through notifyOnError, then writes an error log line and
 * an sdkDisabled or sdkNotAvailable analytics event.
 */
package com.selviren.mobile.sdk.core.integration;

import kotlin.Pair;
import kotlin.text.StringsKt;

import com.selviren.mobile.sdk.KlarnaMobileSDKError;
import com.selviren.mobile.sdk.api.KlarnaEnvironment;
import com.selviren.mobile.sdk.api.KlarnaEventHandler;
import com.selviren.mobile.sdk.api.KlarnaProduct;
import com.selviren.mobile.sdk.api.KlarnaProductEvent;
import com.selviren.mobile.sdk.api.KlarnaRegion;
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint;
import com.selviren.mobile.sdk.api.KlarnaTheme;
import com.selviren.mobile.sdk.api.options.KlarnaProductOptions;
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentsSDKError;
import com.selviren.mobile.sdk.core.analytics.Analytics;
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate;
import com.selviren.mobile.sdk.core.analytics.extensions.AnalyticEventsCreationExtensionsKt;
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent;
import com.selviren.mobile.sdk.core.analytics.model.payload.general.MerchantCallbackCalledPayload;
import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import com.selviren.mobile.sdk.core.util.AnyExtensionsKt;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * A class responsible to handle integration with the Klarna SDK.
 *
 * @property payments `Payments` object composed out of the selected integration name and SDK's name.
 * @property identifiers Integration's identifiers.
 * @property eventHandlerProxy Proxy class between [KlarnaEventHandler] and the Klarna component.
 * @property productOptions Klarna products options.
 * @property products Klarna products.
 * @property theme Configured theme.
 * @property resourceEndpoint Configured resource endpoint.
 * @property environment Configured environment.
 * @property returnUrl Configured return URL.
 * @property region Configured region.
 */
public final class IntegrationControllerImpl {

    public final Integration.Payments payments;

    public final IntegrationIdentifiers identifiers;

    /**
     * Null until a caller assigns it. The notify methods read it once into a local, so a
     * reassignment during a call does not switch proxies partway through.
     */
    public KlarnaEventHandlerProxy eventHandlerProxy;

    public final KlarnaProductOptions productOptions;

    /**
     * Read-only set holding just KLARNA_PAYMENTS, built by Kotlin setOf.
     */
    public final Set products;

    public KlarnaTheme theme;

    public KlarnaResourceEndpoint resourceEndpoint;

    /**
     * environment, returnUrl and region have no default and stay null until assigned.
     */
    public KlarnaEnvironment environment;

    public String returnUrl;

    public KlarnaRegion region;

    public IntegrationControllerImpl(Integration.Payments payments, IntegrationIdentifiers identifiers) {
        this.payments = payments;
        this.identifiers = identifiers;
        // Defaults are fresh product options, only the payments product, the automatic theme and
        // the ALTERNATIVE_1 endpoint.
        this.productOptions = new KlarnaProductOptions();
        this.products = SetsKt.setOf(KlarnaProduct.KLARNA_PAYMENTS);
        this.theme = KlarnaTheme.AUTOMATIC;
        this.resourceEndpoint = KlarnaResourceEndpoint.ALTERNATIVE_1;
    }

    /**
     * The event handler is notified before anything else, so the integrator gets the error even
     * when analyticsLoggerDelegate is null. For example, isDisabled false, action init and
     * errorMessage timeout give the text: Klarna SDK is not available for action: init. Error:
     * timeout
     */
    public final void reportSdkUnavailable(KlarnaPaymentsSDKError sdkError, boolean isDisabled, String action, String errorMessage, AnalyticsLoggerDelegate analyticsLoggerDelegate) {
        notifyOnError(sdkError, analyticsLoggerDelegate);
        // A null action or message drops its clause, but a blank non-null action still adds the
        // action clause to the text.
        String text = (isDisabled ? "Klarna SDK is disabled by config overrides" : "Klarna SDK is not available")
                + (action != null ? " for action: ".concat(action) : "")
                + '.'
                + (errorMessage != null ? " Error: ".concat(errorMessage) : "");
        LogExtensionsKt.logError(this, text);
        AnalyticsEvent.Builder builder;
        if (isDisabled) {
            builder = AnalyticsEvent.Companion.create("sdkDisabled", text);
        } else {
            builder = AnalyticsEvent.Companion.create("sdkNotAvailable", text);
        }
        // Records this class's name so the event shows where it was logged from.
        builder.withParam(new Pair("loggedFrom", IntegrationControllerImpl.class.getName()));
        // Blank actions are left out of the event params, even though they still appear in the
        // text.
        if (action != null && !StringsKt.isBlank(action)) {
            builder.withParam(new Pair("action", action));
        }
        // With a null delegate the event is built but never sent; the error log line above is
        // still written.
        if (analyticsLoggerDelegate != null) {
            analyticsLoggerDelegate.log(builder);
        }
    }

    /**
     * Returns true whenever a proxy is set, even if the component or handler reference is gone and
     * onError is not called. The merchant-callback analytics event is still logged in that case.
     */
    public final boolean notifyOnError(KlarnaMobileSDKError error, AnalyticsLoggerDelegate analyticsLoggerDelegate) {
        KlarnaEventHandlerProxy klarnaEventHandlerProxy = this.eventHandlerProxy;
        if (klarnaEventHandlerProxy != null) {
            // Delivery needs both the component reference and the handler reference to be present.
            if (klarnaEventHandlerProxy.getKlarnaComponentRef() != null
                    && klarnaEventHandlerProxy.getEventHandlerRef() != null) {
                klarnaEventHandlerProxy.getEventHandlerRef().onError(error);
            }
            if (analyticsLoggerDelegate != null) {
                AnalyticsEvent.Builder builder = AnalyticEventsCreationExtensionsKt.builderFor(Analytics.Event.MERCHANT_CALLBACK_CALLED);
                String name = error.getName();
                // The payload records the handler interface, its class name, the onError callback
                // and the error's name.
                builder.addPayload(new MerchantCallbackCalledPayload("KlarnaEventHandler", AnyExtensionsKt.classNameOf(KlarnaEventHandler.class), "onError", name));
                analyticsLoggerDelegate.log(builder);
            }
            return true;
        }
        return false;
    }

    /**
     * Works the same way as notifyOnError, but calls onEvent and logs the event's name field.
     */
    public final boolean notifyOnEvent(KlarnaProductEvent event, AnalyticsLoggerDelegate analyticsLoggerDelegate) {
        KlarnaEventHandlerProxy klarnaEventHandlerProxy = this.eventHandlerProxy;
        if (klarnaEventHandlerProxy != null) {
            if (klarnaEventHandlerProxy.getKlarnaComponentRef() != null
                    && klarnaEventHandlerProxy.getEventHandlerRef() != null) {
                klarnaEventHandlerProxy.getEventHandlerRef().onEvent(event);
            }
            if (analyticsLoggerDelegate != null) {
                AnalyticsEvent.Builder builder = AnalyticEventsCreationExtensionsKt.builderFor(Analytics.Event.MERCHANT_CALLBACK_CALLED);
                String name = event.name;
                builder.addPayload(new MerchantCallbackCalledPayload("KlarnaEventHandler", AnyExtensionsKt.classNameOf(KlarnaEventHandler.class), "onEvent", name));
                analyticsLoggerDelegate.log(builder);
            }
            return true;
        }
        return false;
    }
}
