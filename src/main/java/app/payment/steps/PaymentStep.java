/*
 * Six enum constants, whose ordinals follow the listed order starting at Initialize.
 */
package app.payment.steps;

public enum PaymentStep {
    Initialize,
    Load,
    LoadPaymentReview,
    Authorize,
    Reauthorize,
    Finalize
}
