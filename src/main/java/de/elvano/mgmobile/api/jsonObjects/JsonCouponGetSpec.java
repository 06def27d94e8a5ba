package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

import java.util.List;

/**
 * Response object for the api call fetching coupon specialties.
 */
public class JsonCouponGetSpec extends JsonDefaultResponse {

    /**
     * A flat list of specialty strings, with no nested objects.
     */
    @b_2("data")
    public List<String> mData;

}
