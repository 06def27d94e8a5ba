/*
 * Extends JsonDefaultResponse with one nested JsonPayLoadData object under data.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonPayLoad extends JsonDefaultResponse {

    @b_2("data")
    public JsonPayLoadData mData;

}
