/*
 * Holds the booking summary's data source, coupon view model, image loader and two state holders
 * as public fields; it declares no methods.
 */
package app.bookingsummary;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import api.repository.CouponViewModel;

import app.coupons.CouponRepository;

import app.user.ImageLoader;

/**
 * Das {@link ViewModel} der Buchungsübersicht.
 */
public final class BookingSummaryViewModel extends ViewModel {

  public CouponRepository dataSource;
  public CouponViewModel presenter;

  public ImageLoader summary;

  public b0_2 loadingState;
  public b0_2 budgetState;
}
