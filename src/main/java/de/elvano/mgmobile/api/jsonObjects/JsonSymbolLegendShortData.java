/*
 * Holds six legend text strings, one per symbol key.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonSymbolLegendShortData {

    @b_2("abholung")
    public String mPickupText;

    @b_2("homeservice")
    public String mDeliveryText;

    @b_2("family")
    public String mFamilyText;

    @b_2("single")
    public String mSingleText;

    /**
     * The key 2zu1 starts with a digit, so it can't be a Java field name.
     */
    @b_2("2zu1")
    public String m21Text;

    @b_2("friends")
    public String m42Text;



}
