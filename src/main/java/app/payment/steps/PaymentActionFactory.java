package app.payment.steps;

import com.selviren.mobile.sdk.core.communication.WebViewMessage;

import java.util.Map;
import java.util.UUID;

/**
 * Builds the message that asks the payments component of a payment view to run an action.
 */
public final class PaymentActionFactory {

    private PaymentActionFactory() {
    }

    /**
     * A message from the native side to the payments component, with a new message id and the
     * action's parameters ("actionType", "paymentMethodCategories", ...).
     */
    public static WebViewMessage createAction(Map params) {
        return new WebViewMessage("actionToComponent", "Native", "KlarnaPaymentsWrapper",
                UUID.randomUUID().toString(), (Map<String, String>) params);
    }
}
