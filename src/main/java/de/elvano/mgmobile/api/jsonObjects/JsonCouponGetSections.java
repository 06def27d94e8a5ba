package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

import java.util.LinkedHashMap;

/**
 * Response data for an api call fetching the coupon sections.
 */
public class JsonCouponGetSections extends JsonDefaultResponse {

    /**
     * LinkedHashMap keeps entries in insertion order, keyed by integer.
     */
    @b_2("data")
    public LinkedHashMap<Integer, String> data;

}
