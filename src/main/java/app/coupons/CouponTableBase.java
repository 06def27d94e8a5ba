package app.coupons;

import android.view.View;
import android.view.ViewGroup;

import de.elvano.mgmobile.db.tables.AmenitiesTable;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.db.tables.CouponAmenitiesJoin;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponGalleryTable;
import de.elvano.mgmobile.db.tables.CouponSpecialtiesJoin;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.db.tables.CouponWebsiteTable;
import de.elvano.mgmobile.db.tables.OfflineCouponTable;
import de.elvano.mgmobile.db.tables.PaymentTable;
import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;
import de.elvano.mgmobile.db.tables.VoteTable;

import db.InsertResults;

import dispatch.CouponTransition;
import dispatch.EventType;

import java.util.ArrayList;
import java.util.List;

import connection.ConnectionManager;

import scroll.ScrollListener;

import query.QueryFilter;

import transition.SlideCalculator;

/**
 * Database gateway for coupon-related tables.
 */
public abstract class CouponTableBase implements SlideCalculator {

  // ---- critical coupon operations ----

  /**
   * Inserts the coupons and updates those whose insert returned -1.
   */
  public void upsertCoupons(CouponTable... coupons) {
    // Result i belongs to coupons[i]. More results than coupons would throw
    // ArrayIndexOutOfBoundsException. For example, results [5, -1, 7] send only coupons[1] to the
    // update.
    InsertResults results = insertCoupons(coupons);
    ArrayList<CouponTable> failed = new ArrayList<>();
    for (int i = 0; i < results.getSize(); i++) {
      // Each result must be a Long, or the cast throws ClassCastException. Only exactly -1 counts
      // as a failed insert.
      if (((Long) results.get(i)).longValue() == -1L) {
        failed.add(coupons[i]);
      }
    }
    // If every insert succeeded, updateCoupons is never called. Otherwise all failed rows go in
    // one batch call.
    if (!failed.isEmpty()) {
      updateCoupons(failed.toArray(new CouponTable[0]));
    }
  }

  /**
   * The enter and exit transitions differ only in the second argument, 0 here and 1 for exit.
   */
  public CouponTransition createEnterTransition() {
    return new CouponTransition(this, 0);
  }

  @Override
  public float getGoneY(ViewGroup group, View view) {
    // Uses the view's current translation as the gone position and ignores the group.
    return view.getTranslationY();
  }

  @Override
  public float getGoneX(ViewGroup group, View view) {
    return view.getTranslationX();
  }

  public CouponTransition createExitTransition() {
    return new CouponTransition(this, 1);
  }

  public abstract InsertResults insertCoupons(CouponTable... coupons);

  public abstract void updateCoupons(CouponTable... coupons);

  public abstract void removeCoupon(long couponId);

  public abstract void removeFavourite(long couponId);

  public abstract void insertCouponDetail(CouponDetailTable detail);

  // ---- queries ----

  public abstract CouponQueries queryAll();

  public abstract CouponQueries queryByFilter(QueryFilter filter);

  public abstract CouponTable getCouponById(long couponId);

  // ---- counts ----

  public abstract long countByCode(String code);

  public abstract long countByName(String name);

  // ---- updates ----

  public abstract void updateField(String fieldName, String value);

  public abstract void updateRange(long startId, long endId);

  // ---- extra tables ----

  public abstract void insertCouponGallery(CouponGalleryTable... items);

  public abstract void insertCouponWebsites(CouponWebsiteTable... items);

  public abstract void insertCouponSpecialties(CouponSpecialtiesJoin... items);

  public abstract void insertCouponAmenities(CouponAmenitiesJoin... items);

  public abstract void insertCountrySpecialties(CountrySpecialtiesTable... items);

  public abstract long insertCountrySpecialty(CountrySpecialtiesTable item);

  public abstract InsertResults insertAmenities(AmenitiesTable... items);

  public abstract void insertPayments(PaymentTable... payments);

  public abstract void insertVote(VoteTable vote);

  public abstract void insertOnBoardingTip(ProgressiveOnBoardingTip tip);

  public abstract ConnectionManager queryCouponDetail(long couponId);

  public abstract ConnectionManager queryPayments(long couponId);

  public abstract ConnectionManager queryVotes(long couponId);

  public abstract ConnectionManager queryById(long couponId);

  public abstract ConnectionManager queryByIds(List<Long> couponIds);

  public abstract ConnectionManager queryByName(String name);

  public abstract void insertOfflineCoupons(OfflineCouponTable... coupons);

  // ---- batch operations ----

  public abstract void applyScrollOffset(float offsetX, float offsetY, ScrollListener listener);

  public abstract ArrayList mapToIds(List<?> items);

  public abstract void beginTransaction();

  public abstract void endTransaction();

  public abstract void markSuccessful();

  public abstract void closeDatabase();

  public abstract CouponQueries getUpdates();

  public abstract View createView(int resId);

  public abstract boolean hasData();

  public abstract void dispatchEvent(EventType eventType, Object extras);


}
