package com.selviren.mobile.sdk.core.natives.delegates

/**
 * Hands the responses of an express checkout to the controller that started it.
 */
class ExpressCheckoutResponseDelegate {

    /**
     * The controller of an express checkout.
     */
    interface InternalKlarnaExpressCheckoutCallback
}
