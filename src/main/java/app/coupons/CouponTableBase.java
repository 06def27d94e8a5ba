package app.coupons;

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

import androidx.lifecycle.b0_2;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Database gateway for coupon-related tables.
 */
public abstract class CouponTableBase {

  // ---- critical coupon operations ----

  /**
   * Inserts the coupons and updates those whose insert returned -1.
   */
  public void upsertCoupons(CouponTable... coupons) {
    // Result i belongs to coupons[i]. More results than coupons would throw
    // ArrayIndexOutOfBoundsException. For example, results [5, -1, 7] send only coupons[1] to the
    // update.
    List results = insertCoupons(coupons);
    ArrayList<CouponTable> failed = new ArrayList<>();
    for (int i = 0; i < results.size(); i++) {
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
   * @return the row id of each coupon, -1 where a coupon with that id is stored already
   */
  public abstract List<Long> insertCoupons(CouponTable... coupons);

  public abstract void updateCoupons(CouponTable... coupons);

  /**
   * Removes the stored vote of the coupon.
   */
  public abstract void removeFavourite(long couponId);

  public abstract void insertCouponDetail(CouponDetailTable detail);

  // ---- queries ----

  /**
   * @return the paged source of the coupons stored for offline use
   */
  public abstract CouponQueries queryAll();

  /**
   * @return the paged source of the coupons the query selects from the coupon table
   */
  public abstract CouponQueries queryByFilter(SupportSQLiteQuery filter);

  /**
   * @return the paged source of the stored payments, newest first
   */
  public abstract CouponQueries queryPayments();

  public abstract CouponTable getCouponById(long couponId);

  // ---- counts ----

  /**
   * @return the id of the country specialty with the name, 0 when there is none
   */
  public abstract long countByCode(String code);

  /**
   * @return the id of the amenity with the identifier, 0 when there is none
   */
  public abstract long countByName(String name);

  // ---- updates ----

  /**
   * Stores the flag of the country specialty with the name.
   */
  public abstract void updateField(String fieldName, String value);

  /**
   * Sets the time the coupon was put on the watchlist; 0 takes it off.
   */
  public abstract void updateRange(long startId, long endId);

  // ---- extra tables ----

  public abstract void insertCouponGallery(CouponGalleryTable... items);

  public abstract void insertCouponWebsites(CouponWebsiteTable... items);

  public abstract void insertCouponSpecialties(CouponSpecialtiesJoin... items);

  public abstract void insertCouponAmenities(CouponAmenitiesJoin... items);

  public abstract void insertCountrySpecialties(CountrySpecialtiesTable... items);

  public abstract long insertCountrySpecialty(CountrySpecialtiesTable item);

  public abstract List<Long> insertAmenities(AmenitiesTable... items);

  public abstract void insertPayments(PaymentTable... payments);

  public abstract void insertVote(VoteTable vote);

  public abstract void insertOnBoardingTip(ProgressiveOnBoardingTip tip);

  /**
   * @return the detail of the coupon with its specialties, amenities, websites and coupon row
   */
  public abstract b0_2 getCouponDetail(long couponId);

  /**
   * @return the gallery images of the coupon
   */
  public abstract b0_2 getImages(long couponId);

  /**
   * @return the stored vote of the coupon, null when there is none
   */
  public abstract b0_2 getVote(long couponId);

  /**
   * @return the detail of the coupon with its coupon row
   */
  public abstract b0_2 queryById(long couponId);

  /**
   * @return the country specialties with the names the list holds (the search form's
   *     specialty names, whatever the parameter's type says)
   */
  public abstract b0_2 queryByIds(List<Long> couponIds);

  /**
   * @return the onboarding tip with the name, null while it was never stored
   */
  public abstract b0_2 queryByName(String name);

  /**
   * @return the country specialties with the names
   */
  public abstract List<CountrySpecialtiesTable> findMatching(List<String> names);

  public abstract void insertOfflineCoupons(OfflineCouponTable... coupons);

  // ---- clean-ups ----

  /**
   * Removes the coupons whose validity has run out.
   */
  public abstract void deleteOutdatedCoupons();

  /**
   * Removes every stored coupon.
   */
  public abstract void deleteAllCoupons();

  /**
   * Removes the stored payments, so that the booking summary loads them anew.
   */
  public abstract void deletePayments();

  /**
   * Removes the stored onboarding tips, so that every tip shows again.
   */
  public abstract void deleteTips();
}
