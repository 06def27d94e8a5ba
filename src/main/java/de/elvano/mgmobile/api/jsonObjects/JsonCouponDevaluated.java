package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response object for the coupon devaluation api call.
 */
public class JsonCouponDevaluated extends JsonDefaultResponse {

    /**
     * Payload of the devaluation call: coupon id, code id and devaluation value.
     */
    @b_2("data")
    public JsonCouponDevaluatedData mData;

}
