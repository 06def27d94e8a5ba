/*
 * Holds the values of an initialized PayPal payment: its id, status, intent, approval link,
 * purchase unit amount and payee, and payer details. Every field is a String, including the amount
 * and status code, so callers must parse them for any numeric use.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonPayPalInitData {

    @b_2("id")
    public String mPayPalId;

    @b_2("create_time")
    public String mCreateTime;

    @b_2("status")
    public String mStatus;

    @b_2("status_code")
    public String mStatusCode;

    @b_2("intent")
    public String mIntent;

    @b_2("link_approve_href")
    public String mLinkApproveHref;

    /**
     * The amount arrives as text and only means a price together with the currency code below.
     */
    @b_2("purchase_unit_amount_value")
    public String mPurchaseUnitAmountValue;

    @b_2("purchase_unit_amount_currency_code")
    public String mPurchaseUnitAmountCurrencyCode;

    @b_2("purchase_unit_payee_email_address")
    public String mPurchaseUnitPayeeEmailAddress;

    @b_2("purchase_unit_payee_merchant_id")
    public String mPurchaseUnitPayeeMerchantId;

    @b_2("purchase_unit_custom_id")
    public String mPurchaseUnitCustomId;

    @b_2("purchase_unit_soft_descriptor")
    public String mPurchaseUnitSoftDescriptor;

    @b_2("payer_given_name")
    public String mPayerGivenName;

    @b_2("payer_surname")
    public String mPayerSurname;

    @b_2("payer_email_address")
    public String mPayerEmailAddress;

    @b_2("payer_id")
    public String mPayerId;

}
