package app.bookingsummary;

/**
 * The screen a payment row belongs to; a row is only clickable while the adapter has one.
 */
public interface PaymentClickListener {
}
