package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response object of a klarna init api call.
 */
public class JsonKlarnaInit extends JsonDefaultResponse {

    /**
     * Payload with client token, session id and payment method categories.
     */
    @b_2("data")
    public JsonKlarnaInitData mData;

}
