package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response object for a payment method category.
 */
public class JsonKlarnaPaymentMethodCategories {

    /**
     * Each category pairs a name and identifier with its asset URLs.
     */
    @b_2("name")
    public String mMethodName;

    @b_2("identifier")
    public String mMethodIdentifier;

    @b_2("asset_urls")
    public JsonKlarnaMethodAssetUrls mAssetUrls;

}
