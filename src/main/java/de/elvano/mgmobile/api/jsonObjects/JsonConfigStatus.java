package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response object for the config status api call.
 */
public class JsonConfigStatus extends JsonDefaultResponse {

    /**
     * Payload of the config status call, holding a title and text.
     */
    @b_2("data")
    public JsonConfigStatusData mData;

}
