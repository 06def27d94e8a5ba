package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

import java.util.ArrayList;

/**
 * Data node of an api call fetching the coupon list.
 */
public class JsonCouponGetListData {

    @b_2("branche_give")
    public int mGivenSector;

    @b_2("params_given1")
    public JsonParamsGiven1 mGivenParams1;

    @b_2("params_given2")
    public JsonParamsGiven2 mGivenParams2;

    @b_2("limitrows")
    public JsonLimitRows mLimitRows;

    /**
     * Simple coupons only; each converts through toCouponTable, not the detail conversion.
     */
    @b_2("elements")
    public ArrayList<JsonCoupon> mCoupons;

}
