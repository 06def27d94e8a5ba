/*
 * Extends JsonDefaultResponse with purchase data, a source string and a boxed meta flag.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonPaymentBuyAsUser extends JsonDefaultResponse {

    @b_2("data")
    public JsonPaymentBuyAsUserData mData;

    @b_2("source")
    public String mSource;

    @b_2("meta")
    public Boolean mMeta;
}
