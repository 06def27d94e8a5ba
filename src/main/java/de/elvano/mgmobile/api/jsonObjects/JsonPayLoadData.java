/*
 * Carries a single string, kept under the key button.
 */
package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

public class JsonPayLoadData {

    @b_2("button")
    public String mButtonString;

}
