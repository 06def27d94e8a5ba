package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Data Object for the config status api call.
 */
public class JsonConfigStatusData {

    /**
     * Both fields are plain strings; nothing here parses or checks them.
     */
    @b_2("title")
    public String mTitle;

    @b_2("text")
    public String mText;

}
