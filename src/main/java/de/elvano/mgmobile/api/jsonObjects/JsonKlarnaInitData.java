package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

import java.util.List;

/**
 * Response data object of a klarna init api call.
 */
public class JsonKlarnaInitData {

    /**
     * Client token and session id come from the same init response.
     */
    @b_2("client_token")
    public String mClientToken;

    @b_2("session_id")
    public String mKlarnaSessionId;

    @b_2("payment_method_categories")
    public List<JsonKlarnaPaymentMethodCategories> mPaymentMethodCategories;

}
