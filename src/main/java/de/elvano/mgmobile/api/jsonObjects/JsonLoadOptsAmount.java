package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Data containing available amounts of money, that can be be used for loading.
 */
public class JsonLoadOptsAmount {

    @b_2("key")
    public int mKey;

    @b_2("title")
    public String mTitle;

    /**
     * The value is an int, while price and bonus are doubles.
     */
    @b_2("value")
    public int mValue;

    @b_2("price")
    public double mPrice;

    @b_2("bonus")
    public double mBonus;

}
