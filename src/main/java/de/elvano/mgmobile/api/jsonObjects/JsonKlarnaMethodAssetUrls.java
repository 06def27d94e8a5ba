package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response data object according a klarna asset urls.
 */
public class JsonKlarnaMethodAssetUrls {

    /**
     * Two URL variants for one payment method: standard and descriptive.
     */
    @b_2("standard")
    public String mStandard;

    @b_2("descriptive")
    public String mDescriptive;

}
