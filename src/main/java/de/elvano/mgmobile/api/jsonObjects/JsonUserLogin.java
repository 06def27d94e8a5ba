/*
 * Extends JsonDefaultResponse with a JsonUserData object under data.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonUserLogin extends JsonDefaultResponse {

    @b_2("data")
    public JsonUserData mData;
}
