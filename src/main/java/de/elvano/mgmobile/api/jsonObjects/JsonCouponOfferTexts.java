/*
 * Per-category offer texts nested in a coupon; JsonCoupon.toCouponTable copies each into its
 * matching category text column, with coupon_text going to noCategoryText.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Coupon offer texts information.
 */
public class JsonCouponOfferTexts {

    @b_2("coupon_is2zu1")
    public String mCouponIs21;

    @b_2("coupon_isfamily")
    public String mCouponIsFamily;

    @b_2("coupon_issingle")
    public String mCouponIsSingle;

    @b_2("coupon_isfriends")
    public String mCouponIsFriends;

    @b_2("coupon_text")
    public String mCouponText;

}
