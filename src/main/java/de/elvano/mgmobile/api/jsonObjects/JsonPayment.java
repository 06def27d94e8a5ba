/*
 * Describes one payment entry, as listed by JsonPaymentGetPaymentsData.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonPayment {

    @b_2("payment_id")
    public int mPaymentId;

    @b_2("payment_typ")
    public int mPaymentTyp;

    @b_2("payment_leistung")
    public String mPaymentService;

    @b_2("payment_value")
    public String mPaymentValue;

    /**
     * A boxed Float that stays null when unset, unlike the primitive fields here that read 0.
     */
    @b_2("payment_value_float")
    public Float mPaymentValueFloat;

    @b_2("payment_date")
    public long mPaymentDate;

    @b_2("coupon_id")
    public long mCouponId;

    @b_2("coupon_ispublic")
    public boolean mCouponIsPublic;
}
