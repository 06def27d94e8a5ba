package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Top level entry of an api call fetching the coupon list.
 */
public class JsonCouponGetList extends JsonDefaultResponse {

    /**
     * Holds the paging info and the coupon elements of one list page.
     */
    @b_2("data")
    public JsonCouponGetListData mData;

}
