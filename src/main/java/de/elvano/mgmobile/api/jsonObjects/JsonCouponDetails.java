/*
 * Extends the coupon response with detail-only values such as opening hours, contact data,
 * purchase state and code validity, and converts them into a CouponDetailTable row.
 * toCouponDetailTable fills only the detail table; the inherited toCouponTable still produces the
 * summary row, so a caller wanting both rows must call both methods. Time values are scaled by
 * 1000, and the code's validity day is turned into an end-of-day timestamp.
 */
package de.elvano.mgmobile.api.jsonObjects;

import android.util.Log;

import de.elvano.mgmobile.db.tables.CouponDetailTable;

import j6.b_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Class representing an instance of a coupon detail object from an API call.
 */
public class JsonCouponDetails extends JsonCoupon {

    @b_2("blockday_value")
    public String mBlockDayValue;

    @b_2("vmg_id")
    public String mVmgId;

    @b_2("anbieter_haspin")
    public boolean mHasPin;

    @b_2("coupon_oeffnungszeiten")
    public String mCouponOpeningHours;

    @b_2("coupon_description")
    public String mCouponDescription;

    @b_2("spezialitaeten")
    public String mSpecialties;

    @b_2("coupon_telefon")
    public String mCouponPhone;

    @b_2("coupon_email")
    public String mCouponEmail;

    @b_2("coupon_isvoting")
    public boolean mCouponIsVoting;

    @b_2("coupon_isbuyed")
    public boolean mCouponIsBuyed;

    @b_2("coupon_validto_afterbuy")
    public String mCouponValidToAfterBuy;

    @b_2("coupon_availableat")
    public long mCouponAvailableAt;

    @b_2("coupon_availableat_afterbuy")
    public long mCouponAvailableAtAfterBuy;

    @b_2("coupon_gueltigan")
    public String mCouponGueltigAn;

    /**
     * Expected as an eight-digit year, month and day string; toCouponDetailTable turns it into
     * validTo.
     */
    @b_2("code_validto")
    public String mCodeValidToString;

    /**
     * Scaled by 1000 into codeDevaluatedTime.
     */
    @b_2("code_devaluated")
    public long mCodeDevaluatedTime;

    @b_2("coupon_isonwatchlist")
    public boolean mCouponIsOnWatchlist;

    @b_2("coupon_gallery")
    public List<JsonGalleryImage> mCouponGalleryThumbs;

    @b_2("coupon_websites")
    public List<String> mCouponWebsites;

    @b_2("coupon_isbuyable_byvalidto")
    public boolean mCouponIsbBuyableByValidTo;

    @b_2("coupon_is_crm")
    public String mCouponIsCrm;

    @b_2("coupon_disable_prefs")
    public Boolean mCouponDisablePrefs;

    @b_2("coupon_iscomplaint")
    public boolean mCouponIsComplaint;

    @b_2("coupon_isactivated")
    public boolean mCouponIsActivated;

    /**
     * Convert a api coupon response object to a database table.
     *
     * @return database table with coupon details.
     */
    public final CouponDetailTable toCouponDetailTable() {
        // Besides the id, the inherited coordinates are the only base-class values copied into
        // this row.
        CouponDetailTable couponDetailTable = new CouponDetailTable();
        couponDetailTable.id = mCouponId;
        couponDetailTable.vmgId = mVmgId;
        // An absent or non-numeric value is logged and leaves blockDay at its default.
        if (null != mBlockDayValue) {
            try {
                couponDetailTable.blockDay = Integer.parseInt(mBlockDayValue);
            } catch (NumberFormatException e) {
                Log.w(null, "toCouponDetailTable: ", e);
            }
        }
        couponDetailTable.openingHours = mCouponOpeningHours;
        couponDetailTable.description = mCouponDescription;
        couponDetailTable.phone = mCouponPhone;
        couponDetailTable.email = mCouponEmail;
        couponDetailTable.longitude = mLong;
        couponDetailTable.latitude = mLat;
        // Like the base-class times, these three values are multiplied by 1000, so 3 becomes 3000.
        couponDetailTable.availableAtTime = mCouponAvailableAt * 1000L;
        couponDetailTable.isVotingAvailable = mCouponIsVoting;
        couponDetailTable.isBought = mCouponIsBuyed;
        couponDetailTable.validToAfterBuy = mCouponValidToAfterBuy;
        couponDetailTable.availableAtAfterBuyTime = mCouponAvailableAtAfterBuy * 1000L;
        couponDetailTable.codeDevaluatedTime = mCodeDevaluatedTime * 1000L;
        couponDetailTable.hasPin = mHasPin;
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.GERMAN);
            // parse either returns a date or throws, so a null result here only means the string
            // itself was null.
            Date validTo = mCodeValidToString == null ? null : sdf.parse(mCodeValidToString);
            if (validTo == null) {
                // A missing string and an unparsable one both end as 0, so readers of the table
                // can treat 0 as no validity day.
                validTo = new Date(0);
                couponDetailTable.validTo = (validTo.getTime());
            } else {
                // code stays valid until the end of the given day
                Calendar cal = Calendar.getInstance();
                cal.setTime(validTo);
                // Uses the device's default time zone; a day parsed at midnight becomes 23:59:59
                // of that same day, and the milliseconds stay 0 from the parse.
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                couponDetailTable.validTo = (cal.getTimeInMillis());
            }
        } catch (ParseException e) {
            e.printStackTrace();
            couponDetailTable.validTo = 0;
        }
        return couponDetailTable;
    }
}
