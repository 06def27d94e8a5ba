package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response object for an api call fetching mail data.
 */
public class JsonGetMail extends JsonDefaultResponse {

    /**
     * Payload with name, email and address parts as separate strings.
     */
    @b_2("data")
    public JsonGetMailData mData;

}
