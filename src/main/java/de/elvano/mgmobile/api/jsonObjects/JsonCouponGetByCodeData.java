package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Data object for the api call fetching a coupon by code.
 */
public class JsonCouponGetByCodeData extends JsonCouponDetails {

    /**
     * Adds user fields to the full coupon details, so toCouponDetailTable still applies unchanged.
     */
    @b_2("user_formofaddress")
    public String mFormOfAddress;

    @b_2("user_firstname")
    public String mFirstName;

    @b_2("user_lastname")
    public String mLastName;

    @b_2("user_zip")
    public String mZip;

    @b_2("user_location")
    public String mLocation;

    @b_2("activation_coupon_offer")
    public String mActivationCouponOffer;

}
