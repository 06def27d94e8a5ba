/*
 * Holds a purchase outcome: mail flag, activation URL, code hash and checksum, plus inherited
 * JsonDefaultResponse members.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonPaymentBuyAsUserData extends JsonDefaultResponse {

    @b_2("mail_send")
    public Boolean mMailSend;

    @b_2("activate_coupon_url")
    public String mActivateCouponUrl;

    @b_2("code_hash")
    public String mCodeHash;

    @b_2("code_checksum")
    public String mCodeChecksum;

}
