package app.filter;

/**
 * Receives the clicks on the filter items of a CouponDetailAdapter.
 */
public interface AmenityClickListener {
}
