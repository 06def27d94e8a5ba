package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response data object for an api call fetching mail data.
 */
public class JsonGetMailData {

    /**
     * Address parts are kept as separate strings, post code included.
     */
    @b_2("name")
    public String mName;

    @b_2("email")
    public String mEmail;

    @b_2("strasse")
    public String mStreet;

    @b_2("plz")
    public String mPostCode;

    @b_2("ort")
    public String mCity;

}
