package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response object for an api call fetching information text.
 */
public class JsonInformation extends JsonDefaultResponse {

    /**
     * Data here is a bare string rather than a nested object.
     */
    @b_2("data")
    public String mData;

}
