/*
 * Carries a single URL string, kept under the key url.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonSofortGetPaymentUrlData {

    @b_2("url")
    public String mUrl;

}
