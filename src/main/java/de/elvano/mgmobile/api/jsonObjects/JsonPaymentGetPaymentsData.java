/*
 * Holds JsonPayment entries and a JsonLimitRows value; each stays null unless assigned.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

import java.util.ArrayList;

public class JsonPaymentGetPaymentsData {

    @b_2("elements")
    public ArrayList<JsonPayment> mPayments;

    @b_2("limitrows")
    public JsonLimitRows mLimitRows;
}
