package com.selviren.mobile.sdk.core.analytics.model.payload.expresscheckout;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload;
import com.selviren.mobile.sdk.core.util.StringExtensionsKt;

import java.util.LinkedHashMap;

/**
 * A class used to create an Analytics payload containing information about SDK's response to a authorization request.
 *
 * @property approved Authorization's approval status.
 * @property showForm Whether a form should be shown.
 * @property finalizeRequired Whether finalization is required.
 * @property authorizationToken Authorization token for the purchase.
 * @property clientToken Client token.
 * @property sessionId ID used for the Analytics session.
 * @property collectedShippingAddress Shipping address that user have chosen.
 * @property merchantReference1 First merchant reference.
 * @property merchantReference2 Additional merchant reference.
 */
public final class ExpressCheckoutAuthorizationResponsePayload implements AnalyticsPayload {

    /**
     * The three flags are boxed. In toMap a null flag becomes the text "null" and a set one
     * becomes "true" or "false".
     */
    public final Boolean approved;

    public final Boolean showForm;

    public final Boolean finalizeRequired;

    public final String authorizationToken;

    public final String clientToken;

    public final String sessionId;

    public final String collectedShippingAddress;

    public final String merchantReference1;

    public final String merchantReference2;

    public ExpressCheckoutAuthorizationResponsePayload(
            Boolean approved,
            Boolean showForm,
            Boolean finalizeRequired,
            String authorizationToken,
            String clientToken,
            String sessionId,
            String collectedShippingAddress,
            String merchantReference1,
            String merchantReference2
    ) {
        this.approved = approved;
        this.showForm = showForm;
        this.finalizeRequired = finalizeRequired;
        this.authorizationToken = authorizationToken;
        this.clientToken = clientToken;
        this.sessionId = sessionId;
        this.collectedShippingAddress = collectedShippingAddress;
        this.merchantReference1 = merchantReference1;
        this.merchantReference2 = merchantReference2;
    }

    @Override
    public final String getName() {
        return "expressCheckoutAuthorizationResponse";
    }

    @Override
    public final LinkedHashMap toMap() {
        // Both tokens, the shipping address and both merchant references go through sanitize
        // before being reported. sessionId is the only string passed as is.
        return MapsKt.linkedMapOf(
                new Pair("approved", String.valueOf(this.approved)),
                new Pair("showForm", String.valueOf(this.showForm)),
                new Pair("finalizeRequired", String.valueOf(this.finalizeRequired)),
                new Pair("authorizationToken", StringExtensionsKt.sanitize(this.authorizationToken)),
                new Pair("clientToken", StringExtensionsKt.sanitize(this.clientToken)),
                new Pair("sessionId", this.sessionId),
                new Pair("collectedShippingAddress", StringExtensionsKt.sanitize(this.collectedShippingAddress)),
                new Pair("merchantReference1", StringExtensionsKt.sanitize(this.merchantReference1)),
                new Pair("merchantReference2", StringExtensionsKt.sanitize(this.merchantReference2))
        );
    }
}
