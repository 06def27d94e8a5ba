/*
 * Common header fields inherited by each response class here, whose subclasses add the call's
 * payload as a data field.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Base definition for every API Result
 */
public class JsonDefaultResponse {

    @b_2("session")
    public JsonSession mSession;

    @b_2("message")
    public String mMessage;

    @b_2("code")
    public int mCode;

    @b_2("type")
    public String mType;

    @b_2("iserror")
    public boolean mIsError;

}
