package de.elvano.mgmobile.api.jsonObjects;

import j6.b_2;

/**
 * Response data object of an authorized payment method.
 */
public class JsonKlarnaAuthorizedPaymentMethod {

    /**
     * This node maps a single field, the method type.
     */
    @b_2("type")
    public String mMethodType;

}
