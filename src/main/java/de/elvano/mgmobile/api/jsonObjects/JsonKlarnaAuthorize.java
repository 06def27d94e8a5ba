package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response object of a klarna authorize api call.
 */
public class JsonKlarnaAuthorize extends JsonDefaultResponse {

    /**
     * Payload with fraud status, order id and the authorized method.
     */
    @b_2("data")
    public JsonKlarnaAuthorizeData mData;

}
