package app.payments;

/**
 * A screen that follows a payment view: it is registered with the view's controller, and the
 * payment view's results reach it through the payment message handler.
 */
public interface PaymentListener {
}
