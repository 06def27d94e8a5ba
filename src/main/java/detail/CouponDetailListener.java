package detail;

/**
 * The screen that receives the taps on a coupon's gallery images in a CouponDetailAdapter.
 */
public interface CouponDetailListener {
}
