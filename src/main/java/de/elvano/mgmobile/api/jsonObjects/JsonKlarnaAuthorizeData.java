package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response data object of a klarna authorize api call.
 */
public class JsonKlarnaAuthorizeData {

    /**
     * Fraud status and order id stay strings; nothing here interprets them.
     */
    @b_2("fraud_status")
    public String mFraudStatus;

    @b_2("order_id")
    public String mKlarnaOrderId;

    @b_2("authorized_payment_method")
    public JsonKlarnaAuthorizedPaymentMethod mAuthorizedPaymentMethod;

}
