package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

import java.util.List;

/**
 * Data content of a api call fetching the load options.
 */
public class JsonGetLoadOptsData {

    /**
     * Load types and amounts come as two independent lists.
     */
    @b_2("typ")
    public List<JsonLoadOptsType> mLoadOptsTypes;

    @b_2("leistung")
    public List<JsonLoadOptsAmount> mLoadOptsAmounts;

}
