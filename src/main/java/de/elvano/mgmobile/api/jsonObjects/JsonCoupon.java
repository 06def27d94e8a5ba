/*
 * Holds one coupon as delivered by the API, each field tagged in its annotation with a key string,
 * and converts it into a CouponTable row for the local database. toCouponTable copies most values
 * across, scales two time values by 1000, parses the watchlist date text and flattens the nested
 * offer texts and the devaluation option array into single columns. JsonCouponDetails extends this
 * class, so every field here also appears on detail responses and its own conversion can reuse the
 * inherited coordinates.
 */
package de.elvano.mgmobile.api.jsonObjects;

import android.text.TextUtils;

import de.elvano.mgmobile.db.tables.CouponTable;

import j6.b_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Instance of a coupon object from an API call.
 */
public class JsonCoupon {

    @b_2("coupon_land")
    public String mCountry;

    @b_2("coupon_rabatt")
    public String mDiscount;

    @b_2("coupon_id")
    public long mCouponId;

    @b_2("coupon_ort")
    public String mCity;

    @b_2("coupon_branche_current")
    public int mCurrentSector;

    @b_2("coupon_name")
    public String mName;

    @b_2("coupon_strasse")
    public String mStreet;

    @b_2("coupon_plz")
    public String mPostCode;

    @b_2("coupon_rating")
    public double mRating;

    @b_2("coupon_ratingcount")
    public int mRatingCount;

    @b_2("coupon_distance")
    public int mDistance;

    /**
     * Boxed so that a missing price stays null; toCouponTable then leaves the table's price
     * untouched instead of writing zero.
     */
    @b_2("coupon_price_float")
    public Float mPriceFloat;

    /**
     * Also boxed; when present it is stored in the table's oldPrice column.
     */
    @b_2("coupon_price_guthaben_float")
    public Float mPriceCreditFloat;

    @b_2("coupon_is2zu1")
    public boolean mIs21;

    @b_2("coupon_isfamily")
    public boolean mIsFa;

    @b_2("coupon_issingle")
    public boolean mIsSi;

    @b_2("coupon_isfriends")
    public boolean mIs42;

    @b_2("coupon_isfund")
    public boolean mIsFund;

    @b_2("coupon_isabholung")
    public boolean mIsPickup;

    @b_2("coupon_isheimservice")
    public boolean mIsDelivery;

    @b_2("coupon_applicable")
    public boolean mIsApplicable;

    /**
     * Copied into the table's isNormal flag.
     */
    @b_2("coupon_ismobile")
    public boolean mIsMobile;

    @b_2("coupon_isonline")
    public boolean mIsOnline;

    @b_2("coupon_isnew")
    public boolean mIsNew;

    @b_2("coupon_isbuyable")
    public boolean mIsBuyable;

    @b_2("code_checksum")
    public String mCodeChecksum;

    @b_2("code_hash")
    public String mCodeHash;

    @b_2("code_value")
    public String mCodeValue;

    @b_2("code_time")
    public long mCodeTime;

    @b_2("coupon_ispublic")
    public boolean mIsPublic;

    @b_2("coupon_wert")
    public double mMaxSaving;

    /**
     * Expected as day.month.year hours:minutes:seconds text, which toCouponTable turns into
     * watchlistTime.
     */
    @b_2("watch_created")
    public String mWatchCreated;

    /**
     * Latitude and longitude are not read by toCouponTable; JsonCouponDetails copies them into its
     * detail table.
     */
    @b_2("coupon_breite")
    public double mLat;

    @b_2("coupon_laenge")
    public double mLong;

    /**
     * Nested object; when it is absent the five category text columns of the table are left unset.
     */
    @b_2("coupon_offertexts")
    public JsonCouponOfferTexts mCouponOfferTexts;

    @b_2("coupon_isblocked")
    public boolean mIsBlocked;

    @b_2("coupon_applicable_time")
    public long mCouponApplicableTime;

    @b_2("coupon_logo")
    public String mCouponLogo;

    @b_2("coupon_textonline")
    public String mCouponTextOnline;

    @b_2("coupon_price")
    public String mPrice;

    @b_2("prefs")
    public String mAmenities;

    @b_2("coupon_shortinfo")
    public String mShortInfo;

    @b_2("coupon_seoname")
    public String mSeoName;

    /**
     * Stored as one comma-separated string, because the table column holds a single text value.
     */
    @b_2("coupon_devaluation_options")
    public String[] mCouponDevaluationOptions;

    @b_2("spezialitaeten_1")
    public String mSpecialty1;

    @b_2("spezialitaeten_2")
    public String mSpecialty2;

    @b_2("spezialitaeten_3")
    public String mSpecialty3;

    @b_2("spezialitaeten_4")
    public String mSpecialty4;

    @b_2("spezialitaeten_5")
    public String mSpecialty5;

    @b_2("spezialitaeten_6")
    public String mSpecialty6;

    /**
     * Parse this simple coupon details to a {@link CouponTable}.
     *
     * @return coupon table
     */
    public final CouponTable toCouponTable() {
        // A fresh row is built on every call, so any column skipped below keeps CouponTable's own
        // default.
        CouponTable couponTable = new CouponTable();
        couponTable.id = mCouponId;
        couponTable.currentSector = mCurrentSector;
        couponTable.title = mName;
        couponTable.seoName = mSeoName;
        couponTable.street = mStreet;
        couponTable.zipCode = mPostCode;
        couponTable.city = mCity;
        couponTable.rating = mRating;
        couponTable.ratingCount = mRatingCount;
        couponTable.distance = mDistance;

        if (null != mPriceFloat) {
            couponTable.price = mPriceFloat;
        }

        if (null != mPriceCreditFloat) {
            couponTable.oldPrice = mPriceCreditFloat;
        }
        couponTable.isCategory21 = mIs21;
        couponTable.isCategoryFa = mIsFa;
        couponTable.isCategorySi = mIsSi;
        couponTable.isCategory42 = mIs42;
        couponTable.isCategoryPickup = mIsPickup;
        couponTable.isCategoryDelivery = mIsDelivery;
        couponTable.isApplicable = mIsApplicable;
        couponTable.isNormal = mIsMobile;
        couponTable.isOnline = mIsOnline;
        couponTable.isNew = mIsNew;
        couponTable.isBuyable = mIsBuyable;
        couponTable.codeChecksum = mCodeChecksum;
        couponTable.codeHash = mCodeHash;
        couponTable.codeValue = mCodeValue;
        // Times in the table are kept at 1000 times the API value, the same scale as the
        // System.currentTimeMillis based timeValid; for example 2 becomes 2000, and
        // mCouponApplicableTime is scaled the same way further down.
        couponTable.codeTime = mCodeTime * 1000L;
        // cached entry expires after six hours
        couponTable.timeValid = (System.currentTimeMillis() + 21600000L);
        couponTable.isPublic = mIsPublic;
        couponTable.maxSaving = mMaxSaving;
        // Null or empty watch dates are skipped, and watchlistTime then keeps the table's default.
        if (null != mWatchCreated && !mWatchCreated.isEmpty()) {
            try {
                // Parsed with the German locale in the device's default time zone;
                // SimpleDateFormat is lenient by default, so an out-of-range part such as minute
                // 75 rolls over into the next hour rather than failing.
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMAN);
                Date watchDate = sdf.parse(mWatchCreated);
                if (watchDate != null) {
                    couponTable.watchlistTime = watchDate.getTime();
                }
            } catch (ParseException ex) {
                // A malformed date is only logged; the row is still returned without watchlistTime.
                ex.printStackTrace();
            }
        }
        if (null != mCouponOfferTexts) {
            couponTable.category21Text = mCouponOfferTexts.mCouponIs21;
            couponTable.categoryFaText = mCouponOfferTexts.mCouponIsFamily;
            couponTable.categorySiText = mCouponOfferTexts.mCouponIsSingle;
            couponTable.category42Text = mCouponOfferTexts.mCouponIsFriends;
            couponTable.noCategoryText = mCouponOfferTexts.mCouponText;
        }
        couponTable.applicableTime = mCouponApplicableTime * 1000L;
        couponTable.logoAddress = mCouponLogo;
        couponTable.textOnline = mCouponTextOnline;
        if (null != mCouponDevaluationOptions) {
            // An array holding "a" and "b" is stored as "a,b"; an empty array gives an empty
            // string.
            couponTable.couponDevaluationOptions = TextUtils.join(",", mCouponDevaluationOptions);
        } else {
            // Null options also become an empty string, so this column never receives null from
            // this method.
            couponTable.couponDevaluationOptions = "";
        }
        return couponTable;
    }

}
