package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response data object for the api call fetching a country flag.
 */
public class JsonGetCountryFlagData {

    /**
     * Held as one string; nothing here decodes or renders it.
     */
    @b_2("SVG")
    public String mFlag;

}
