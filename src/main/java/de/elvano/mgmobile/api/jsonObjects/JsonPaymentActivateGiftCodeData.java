/*
 * Holds a gift code's value, service and validity end, all as strings.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonPaymentActivateGiftCodeData {

    @b_2("gift_value")
    public String mGiftValue;

    @b_2("gift_leistung")
    public String mGiftService;

    @b_2("gift_valid_until")
    public String mGiftValidUntil;
}
