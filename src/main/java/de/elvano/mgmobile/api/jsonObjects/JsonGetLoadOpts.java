package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Top-level data container for an api call fetching the load options.
 */
public class JsonGetLoadOpts extends JsonDefaultResponse {

    /**
     * Wraps the type list and the amount list of the load options.
     */
    @b_2("data")
    public JsonGetLoadOptsData mData;

}
