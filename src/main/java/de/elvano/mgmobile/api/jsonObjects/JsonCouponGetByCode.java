package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response object for the api call fetching a coupon by code.
 */
public class JsonCouponGetByCode extends JsonDefaultResponse {

    /**
     * Payload extends JsonCouponDetails, so it converts with toCouponDetailTable.
     */
    @b_2("data")
    public JsonCouponGetByCodeData mData;

}
