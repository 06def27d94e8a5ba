package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response object for the api call fetching a country flag.
 */
public class JsonGetCountryFlag extends JsonDefaultResponse {

    /**
     * Payload with the flag as a single string field.
     */
    @b_2("data")
    public JsonGetCountryFlagData mData;

}
