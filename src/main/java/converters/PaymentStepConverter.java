package converters;

import app.payment.steps.PaymentStep;

/**
 * Reads a payments action type as the web component names it ("authorize", "loadPaymentReview").
 */
public final class PaymentStepConverter {

    private PaymentStepConverter() {
    }

    /**
     * The step of that name, case ignored, or null for an unknown name.
     */
    public static PaymentStep fromValue(String value) {
        for (PaymentStep step : PaymentStep.values()) {
            if (step.name().equalsIgnoreCase(value)) {
                return step;
            }
        }
        return null;
    }
}
