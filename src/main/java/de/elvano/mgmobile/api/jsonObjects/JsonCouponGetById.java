package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response object for the api call fetching a coupon by id.
 */
public class JsonCouponGetById extends JsonDefaultResponse {

    /**
     * Reuses JsonCouponDetails; convert with toCouponDetailTable before storing.
     */
    @b_2("data")
    public JsonCouponDetails mData;

}
