package com.selviren.mobile.sdk.core.expresscheckout;

import com.selviren.mobile.sdk.core.natives.delegates.ExpressCheckoutResponseDelegate;

/**
 * An abstract base class for express checkout controllers.
 */
public abstract class ExpressCheckoutController implements ExpressCheckoutResponseDelegate.InternalKlarnaExpressCheckoutCallback {
}
