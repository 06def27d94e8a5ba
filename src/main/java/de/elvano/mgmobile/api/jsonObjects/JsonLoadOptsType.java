/*
 * One loading method offered to the user, listed in JsonGetLoadOptsData next to the loadable
 * amounts, with key, value, help text and two logo strings.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Available loading options for a user.
 */
public class JsonLoadOptsType {

    @b_2("key")
    public int mKey;

    @b_2("title")
    public String mTitle;

    @b_2("help")
    public String mHelp;

    @b_2("value")
    public int mValue;

    @b_2("logo")
    public String mLogo;

    @b_2("logo_big")
    public String mLogoBig;

}
