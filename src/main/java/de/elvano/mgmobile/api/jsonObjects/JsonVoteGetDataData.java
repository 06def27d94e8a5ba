/*
 * Describes one code activation and its rating, with the coupon and user it belongs to.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonVoteGetDataData {

    @b_2("code_id")
    public long mCodeId;

    @b_2("activation_time")
    public long mActivationTime;

    @b_2("activation_ratingtime")
    public long mActivationRatingTime;

    /**
     * A boxed Float that can stay null, while the other numbers read 0 when unset.
     */
    @b_2("activation_rating")
    public Float mActivationRating;

    @b_2("coupon_id")
    public long mCouponId;

    @b_2("coupon_name")
    public String mCouponName;

    @b_2("coupon_text")
    public String mCouponText;

    @b_2("user_id")
    public long mUserId;

    @b_2("user_firstname")
    public String mUserFirstName;

    @b_2("user_lastname")
    public String mUserLastName;

}
