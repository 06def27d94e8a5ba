package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Json object for the coupon devaluation api call.
 */
public class JsonCouponDevaluatedData {

    @b_2("coupon_id")
    public long mCouponId;

    @b_2("code_id")
    public String mCodeId;

    /**
     * Held as an int here, while JsonCouponDetails reads code_devaluated as long seconds.
     */
    @b_2("code_devaluated")
    public int mCodeDevaluated;

}
