package couponbuy;

import androidx.lifecycle.ViewModel;

import api.repository.CouponViewModel;

import app.coupons.CouponRepository;

/**
 * The state of the buy dialog: the coupon to buy and whether its rules are accepted.
 */
public final class CheckableModel extends ViewModel {
    public long couponId;
    public boolean rulesAccepted;
    public CouponViewModel repository;
    public CouponRepository couponRepository;
}
