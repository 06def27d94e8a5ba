/*
 * Pairs an int user id with an oswsid string.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonSession {

    @b_2("user_id")
    public int mUserId;

    @b_2("oswsid")
    public String mOswsId;


}
