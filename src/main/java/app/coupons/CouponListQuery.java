/*
 * Maps database cursor rows into lists of payment rows or coupon records, with the mapping chosen
 * by an integer query type that is fixed when the object is built. A query arrives in one of two
 * ways: already prepared, with an explicit type, or as a generic query that is copied into a
 * RoomSQLiteQuery and then always mapped by the lenient coupon branch. For coupon types, mapRows
 * walks the cursor twice. The first pass gathers one list per distinct coupon id and hands that
 * map to the DAO reached through the stored factory. After rewinding, the second pass builds each
 * record and attaches the list for its id. The strict coupon branch reads every column it names,
 * while the lenient branch skips any column the cursor lacks.
 */
package app.coupons;

import android.database.Cursor;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import app.coupon.CouponRecord;

import collection.LongKeyMap;

import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.db.tables.PaymentTable;

import dbutil.CheckedBindingAdapter;

import java.util.ArrayList;
import java.util.TreeMap;

import paged.QueryDataSource;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;


/**
 * Extends QueryDataSource with a row mapper. The query, transaction flag and table names all go to
 * the superclass, so this class adds only the factory reference and the type that selects the
 * mapping branch in mapRows.
 */
public final class CouponListQuery extends QueryDataSource {
    /**
     * Any query type other than 0 casts this to CouponQueries in mapRows, so another factory
     * fails there with a ClassCastException.
     */
    public final CouponQueries database;
    /**
     * Selects the branch of mapRows. A value of 0 builds PaymentTable rows, and 1 builds
     * CouponRecord rows while reading every named column without a missing-column check. Any other
     * value builds CouponRecord rows and skips columns absent from the cursor. The second
     * constructor always stores 2.
     */
    public final int queryType;

    // Builds a database query carrying the SQL text and arguments of the given query.
    private static RoomSQLiteQuery prepareDbQuery(SupportSQLiteQuery query) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        s0_2.m(query, "supportSQLiteQuery");
        // The acquired instance is sized for the source's argument count, so the argument slots it
        // holds match what bindTo fills in the next step.
        RoomSQLiteQuery dbQuery = RoomSQLiteQuery.acquire(query.getSql(), query.getArgCount());
        // Binding has to follow acquire; the values are bound straight into the acquired
        // instance returned below.
        query.bindTo(dbQuery);
        // The returned query carries both the SQL and the bound arguments, and the second
        // constructor passes it straight to the superclass.
        return dbQuery;
    }

    /**
     * Used when the caller already holds a RoomSQLiteQuery. The transaction flag and query type
     * are taken as given, so the caller decides which mapping branch runs. The factory passed as
     * coupons is stored, and for the coupon types mapRows reaches the DAO through it.
     */
    public CouponListQuery(CouponQueries coupons, RoomDatabase db, RoomSQLiteQuery dbQuery, boolean inTransaction, String[] tables, int queryType) {
        super(db, dbQuery, inTransaction, tables);
        this.queryType = queryType;
        this.database = coupons;
    }

    /**
     * Used for a generic SupportSQLiteQuery. The query is first copied into a RoomSQLiteQuery by
     * prepareDbQuery, and the transaction flag handed to the superclass is true. The query type is
     * fixed, so rows from this constructor never go through the payment or strict coupon branches.
     */
    public CouponListQuery(CouponQueries coupons, RoomDatabase db, SupportSQLiteQuery query, String[] tables) {
        super(db, prepareDbQuery(query), true, tables);
        // 2 is not a case label in mapRows; any value other than 0 and 1 falls to the default
        // branch, so this selects the lenient coupon mapping.
        this.queryType = 2;
        this.database = coupons;
    }

    /**
     * Converts the cursor's rows into one list and returns it as a raw ArrayList whose element
     * type depends on queryType: PaymentTable for 0 and CouponRecord otherwise. The payment branch
     * reads from the cursor's current position onward. Both coupon branches rewind before their
     * second pass, so they cover every row, and they leave the cursor past the last row when they
     * return.
     */
    @Override
    public final ArrayList mapRows(Cursor cursor) {
        Long couponId;
        CouponTable coupon;
        switch (this.queryType) {
            case 0: {
                // Column positions are resolved once, before the loop, so each row is read by
                // index rather than by name. The payment branch never checks an index for -1, so
                // all seven columns have to be in the result.
                int bsIdIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "bs_id");
                int couponIdIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "coupon_id");
                int paymentDateIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "payment_date");
                int paymentServiceIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "payment_service");
                int paymentValueIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "payment_value");
                int paymentTypeIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "payment_typ");
                int publicIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_public");
                // getCount only presizes the list. The loop adds one element per row it visits, so
                // an empty cursor returns an empty list.
                ArrayList payments = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A fresh PaymentTable is created for every row, so no two list elements share
                    // an object.
                    PaymentTable paymentTable = new PaymentTable();
                    paymentTable.bsId = cursor.getLong(bsIdIndex);
                    paymentTable.couponId = cursor.getLong(couponIdIndex);
                    paymentTable.paymentDate = cursor.getLong(paymentDateIndex);
                    // payment_service is the only payment column tested for SQL NULL. It becomes a
                    // Java null, while the numeric columns are read directly.
                    if (cursor.isNull(paymentServiceIndex)) {
                        paymentTable.paymentService = null;
                    } else {
                        paymentTable.paymentService = cursor.getString(paymentServiceIndex);
                    }
                    paymentTable.paymentValue = cursor.getFloat(paymentValueIndex);
                    paymentTable.paymentType = cursor.getInt(paymentTypeIndex);
                    // The stored integer becomes a boolean by comparing with 0: a value of 1 or 2
                    // gives true, and only 0 gives false.
                    paymentTable.isPublic = cursor.getInt(publicIndex) != 0;
                    payments.add(paymentTable);
                }
                return payments;
            }
            // Strict coupon branch. Unlike the default branch, it never compares an index with -1,
            // so every one of the 40 columns named below is read as if present.
            case 1: {
                int idIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "c_id");
                int currentSectorIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "current_sector");
                int couponNameIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "coupon_name");
                int seoNameIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "seo_name");
                int streetIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "street");
                int zipCodeIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "zip_code");
                int cityIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "city");
                int ratingIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "rating");
                int ratingCountIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "rating_count");
                int distanceIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "distance");
                int priceIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "price");
                int oldPriceIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "old_price");
                int category21Index = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_category_21");
                int categoryFaIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_category_fa");
                int categorySiIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_category_si");
                int category42Index = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_category_42");
                int pickupIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_category_pickup");
                int deliveryIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_category_delivery");
                int applicableIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_applicable");
                int normalIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_normal");
                int onlineIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_online");
                int newIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_new");
                int buyableIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_buyable");
                int codeChecksumIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "code_checksum");
                int codeHashIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "code_hash");
                int codeValueIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "code_value");
                int codeTimeIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "code_time");
                int timeValidIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "time_valid");
                int watchlistTimeIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "watchlist_time");
                int publicIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "is_public");
                int maxSavingIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "max_saving");
                int category21TextIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "category_21_text");
                int categoryFaTextIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "category_fa_text");
                int categorySiTextIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "category_si_text");
                int category42TextIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "category_42_text");
                int noCategoryTextIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "no_category_text");
                int applicableTimeIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "applicable_time");
                int logoAddressIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "logo_address");
                int textOnlineIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "text_online");
                int devaluationOptionsIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "coupon_devaluation_options");
                // Collect the coupon ids first so their specialties can be loaded in one pass.
                LongKeyMap specialtiesByCoupon = new LongKeyMap();
                // First pass: it reads only c_id and builds no row objects, so the specialties map
                // is complete before any record is assembled.
                while (cursor.moveToNext()) {
                    if (cursor.isNull(idIndex)) {
                        couponId = null;
                    } else {
                        couponId = cursor.getLong(idIndex);
                    }
                    // containsKey keeps a single list per distinct id. For example, rows with c_id
                    // 7, 7 and 9 create two entries, and both rows for 7 later receive the same
                    // list object. Rows whose c_id is NULL add nothing to the map.
                    if (couponId != null && !specialtiesByCoupon.containsKey(couponId.longValue())) {
                        specialtiesByCoupon.put(new ArrayList(), couponId.longValue());
                    }
                }
                // The first loop leaves the cursor after the last row. Moving back to -1, before
                // the first row, lets the next moveToNext land on row 0 again; without this step
                // the second loop would see no rows and return an empty list.
                cursor.moveToPosition(-1);
                ((CouponQueries) this.database).database.loadCountrySpecialtiesForCoupons(specialtiesByCoupon);
                // One record is added for every row, including rows whose coupon comes out null,
                // so the result has exactly as many elements as the cursor has rows.
                ArrayList records = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The coupon is null only when all 40 columns of the row are NULL. A single
                    // non-NULL column, even one flag, is enough to produce a CouponTable, with the
                    // remaining fields read as they stand.
                    if (cursor.isNull(idIndex) && cursor.isNull(currentSectorIndex) && cursor.isNull(couponNameIndex) && cursor.isNull(seoNameIndex) && cursor.isNull(streetIndex) && cursor.isNull(zipCodeIndex) && cursor.isNull(cityIndex) && cursor.isNull(ratingIndex) && cursor.isNull(ratingCountIndex) && cursor.isNull(distanceIndex) && cursor.isNull(priceIndex) && cursor.isNull(oldPriceIndex) && cursor.isNull(category21Index) && cursor.isNull(categoryFaIndex) && cursor.isNull(categorySiIndex) && cursor.isNull(category42Index) && cursor.isNull(pickupIndex) && cursor.isNull(deliveryIndex) && cursor.isNull(applicableIndex) && cursor.isNull(normalIndex) && cursor.isNull(onlineIndex) && cursor.isNull(newIndex) && cursor.isNull(buyableIndex) && cursor.isNull(codeChecksumIndex) && cursor.isNull(codeHashIndex) && cursor.isNull(codeValueIndex) && cursor.isNull(codeTimeIndex) && cursor.isNull(timeValidIndex) && cursor.isNull(watchlistTimeIndex) && cursor.isNull(publicIndex) && cursor.isNull(maxSavingIndex) && cursor.isNull(category21TextIndex) && cursor.isNull(categoryFaTextIndex) && cursor.isNull(categorySiTextIndex) && cursor.isNull(category42TextIndex) && cursor.isNull(noCategoryTextIndex) && cursor.isNull(applicableTimeIndex) && cursor.isNull(logoAddressIndex) && cursor.isNull(textOnlineIndex) && cursor.isNull(devaluationOptionsIndex)) {
                        coupon = null;
                    } else {
                        coupon = new CouponTable();
                        // The id, the numeric columns and the flag columns are read without a NULL
                        // test. Only the string columns below are tested and set to null when the
                        // cell is NULL.
                        coupon.id = cursor.getLong(idIndex);
                        coupon.currentSector = cursor.getInt(currentSectorIndex);
                        if (cursor.isNull(couponNameIndex)) {
                            coupon.title = null;
                        } else {
                            coupon.title = cursor.getString(couponNameIndex);
                        }
                        if (cursor.isNull(seoNameIndex)) {
                            coupon.seoName = null;
                        } else {
                            coupon.seoName = cursor.getString(seoNameIndex);
                        }
                        if (cursor.isNull(streetIndex)) {
                            coupon.street = null;
                        } else {
                            coupon.street = cursor.getString(streetIndex);
                        }
                        if (cursor.isNull(zipCodeIndex)) {
                            coupon.zipCode = null;
                        } else {
                            coupon.zipCode = cursor.getString(zipCodeIndex);
                        }
                        if (cursor.isNull(cityIndex)) {
                            coupon.city = null;
                        } else {
                            coupon.city = cursor.getString(cityIndex);
                        }
                        coupon.rating = cursor.getDouble(ratingIndex);
                        coupon.ratingCount = cursor.getInt(ratingCountIndex);
                        coupon.distance = cursor.getInt(distanceIndex);
                        coupon.price = cursor.getDouble(priceIndex);
                        coupon.oldPrice = cursor.getDouble(oldPriceIndex);
                        // Each flag column is read as an int and compared with 0, so only an exact
                        // 0 gives false.
                        coupon.isCategory21 = cursor.getInt(category21Index) != 0;
                        coupon.isFavorite = cursor.getInt(categoryFaIndex) != 0;
                        coupon.isRedeemed = cursor.getInt(categorySiIndex) != 0;
                        coupon.isExpired = cursor.getInt(category42Index) != 0;
                        coupon.isCategoryPickup = cursor.getInt(pickupIndex) != 0;
                        coupon.isCategoryDelivery = cursor.getInt(deliveryIndex) != 0;
                        coupon.isApplicable = cursor.getInt(applicableIndex) != 0;
                        coupon.isNormal = cursor.getInt(normalIndex) != 0;
                        coupon.isOnline = cursor.getInt(onlineIndex) != 0;
                        coupon.isNew = cursor.getInt(newIndex) != 0;
                        coupon.isBuyable = cursor.getInt(buyableIndex) != 0;
                        if (cursor.isNull(codeChecksumIndex)) {
                            coupon.codeChecksum = null;
                        } else {
                            coupon.codeChecksum = cursor.getString(codeChecksumIndex);
                        }
                        if (cursor.isNull(codeHashIndex)) {
                            coupon.codeHash = null;
                        } else {
                            coupon.codeHash = cursor.getString(codeHashIndex);
                        }
                        if (cursor.isNull(codeValueIndex)) {
                            coupon.codeValue = null;
                        } else {
                            coupon.codeValue = cursor.getString(codeValueIndex);
                        }
                        coupon.codeTime = cursor.getLong(codeTimeIndex);
                        coupon.timeValid = cursor.getLong(timeValidIndex);
                        coupon.watchlistTime = cursor.getLong(watchlistTimeIndex);
                        coupon.isPublic = cursor.getInt(publicIndex) != 0;
                        coupon.maxSaving = cursor.getDouble(maxSavingIndex);
                        if (cursor.isNull(category21TextIndex)) {
                            coupon.category21Text = null;
                        } else {
                            coupon.category21Text = cursor.getString(category21TextIndex);
                        }
                        if (cursor.isNull(categoryFaTextIndex)) {
                            coupon.categoryFaText = null;
                        } else {
                            coupon.categoryFaText = cursor.getString(categoryFaTextIndex);
                        }
                        if (cursor.isNull(categorySiTextIndex)) {
                            coupon.categorySiText = null;
                        } else {
                            coupon.categorySiText = cursor.getString(categorySiTextIndex);
                        }
                        if (cursor.isNull(category42TextIndex)) {
                            coupon.category42Text = null;
                        } else {
                            coupon.category42Text = cursor.getString(category42TextIndex);
                        }
                        if (cursor.isNull(noCategoryTextIndex)) {
                            coupon.noCategoryText = null;
                        } else {
                            coupon.noCategoryText = cursor.getString(noCategoryTextIndex);
                        }
                        coupon.applicableTime = cursor.getLong(applicableTimeIndex);
                        if (cursor.isNull(logoAddressIndex)) {
                            coupon.logoAddress = null;
                        } else {
                            coupon.logoAddress = cursor.getString(logoAddressIndex);
                        }
                        if (cursor.isNull(textOnlineIndex)) {
                            coupon.textOnline = null;
                        } else {
                            coupon.textOnline = cursor.getString(textOnlineIndex);
                        }
                        if (cursor.isNull(devaluationOptionsIndex)) {
                            coupon.couponDevaluationOptions = null;
                        } else {
                            coupon.couponDevaluationOptions = cursor.getString(devaluationOptionsIndex);
                        }
                    }
                    // The lookup id is read from the cursor again instead of from coupon, because
                    // coupon may be null here. Since c_id is one of the 40 columns, an all-NULL
                    // row always yields a null id.
                    Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                    // A row with an id receives the list registered for it in the first pass, the
                    // same object the loader was given. A row without one gets a new empty list
                    // that is not shared with any other record.
                    ArrayList specialties = id != null ? (ArrayList) specialtiesByCoupon.get(null, id.longValue()) : new ArrayList();
                    // Each record pairs the row's coupon, possibly null, with the specialties list
                    // chosen above.
                    CouponRecord couponRecord = new CouponRecord();
                    couponRecord.couponTable = coupon;
                    couponRecord.items = specialties;
                    // Records are appended in cursor order, so the returned list follows whatever
                    // order the SQL produced.
                    records.add(couponRecord);
                }
                return records;
            }
            // Lenient coupon branch, used for every type other than 0 and 1, and always for
            // queries built through the second constructor.
            default: {
                // The code below treats an index of -1 as a column the cursor does not have and
                // skips every read of it.
                int idIndex = CheckedBindingAdapter.getColumnIndex(cursor, "c_id");
                int currentSectorIndex = CheckedBindingAdapter.getColumnIndex(cursor, "current_sector");
                int couponNameIndex = CheckedBindingAdapter.getColumnIndex(cursor, "coupon_name");
                int seoNameIndex = CheckedBindingAdapter.getColumnIndex(cursor, "seo_name");
                int streetIndex = CheckedBindingAdapter.getColumnIndex(cursor, "street");
                int zipCodeIndex = CheckedBindingAdapter.getColumnIndex(cursor, "zip_code");
                int cityIndex = CheckedBindingAdapter.getColumnIndex(cursor, "city");
                int ratingIndex = CheckedBindingAdapter.getColumnIndex(cursor, "rating");
                int ratingCountIndex = CheckedBindingAdapter.getColumnIndex(cursor, "rating_count");
                int distanceIndex = CheckedBindingAdapter.getColumnIndex(cursor, "distance");
                int priceIndex = CheckedBindingAdapter.getColumnIndex(cursor, "price");
                int oldPriceIndex = CheckedBindingAdapter.getColumnIndex(cursor, "old_price");
                int category21Index = CheckedBindingAdapter.getColumnIndex(cursor, "is_category_21");
                int categoryFaIndex = CheckedBindingAdapter.getColumnIndex(cursor, "is_category_fa");
                int categorySiIndex = CheckedBindingAdapter.getColumnIndex(cursor, "is_category_si");
                int category42Index = CheckedBindingAdapter.getColumnIndex(cursor, "is_category_42");
                int pickupIndex = CheckedBindingAdapter.getColumnIndex(cursor, "is_category_pickup");
                int deliveryIndex = CheckedBindingAdapter.getColumnIndex(cursor, "is_category_delivery");
                int applicableIndex = CheckedBindingAdapter.getColumnIndex(cursor, "is_applicable");
                int normalIndex = CheckedBindingAdapter.getColumnIndex(cursor, "is_normal");
                int onlineIndex = CheckedBindingAdapter.getColumnIndex(cursor, "is_online");
                int newIndex = CheckedBindingAdapter.getColumnIndex(cursor, "is_new");
                int buyableIndex = CheckedBindingAdapter.getColumnIndex(cursor, "is_buyable");
                int codeChecksumIndex = CheckedBindingAdapter.getColumnIndex(cursor, "code_checksum");
                int codeHashIndex = CheckedBindingAdapter.getColumnIndex(cursor, "code_hash");
                int codeValueIndex = CheckedBindingAdapter.getColumnIndex(cursor, "code_value");
                int codeTimeIndex = CheckedBindingAdapter.getColumnIndex(cursor, "code_time");
                int timeValidIndex = CheckedBindingAdapter.getColumnIndex(cursor, "time_valid");
                int watchlistTimeIndex = CheckedBindingAdapter.getColumnIndex(cursor, "watchlist_time");
                int publicIndex = CheckedBindingAdapter.getColumnIndex(cursor, "is_public");
                int maxSavingIndex = CheckedBindingAdapter.getColumnIndex(cursor, "max_saving");
                int category21TextIndex = CheckedBindingAdapter.getColumnIndex(cursor, "category_21_text");
                int categoryFaTextIndex = CheckedBindingAdapter.getColumnIndex(cursor, "category_fa_text");
                int categorySiTextIndex = CheckedBindingAdapter.getColumnIndex(cursor, "category_si_text");
                int category42TextIndex = CheckedBindingAdapter.getColumnIndex(cursor, "category_42_text");
                int noCategoryTextIndex = CheckedBindingAdapter.getColumnIndex(cursor, "no_category_text");
                int applicableTimeIndex = CheckedBindingAdapter.getColumnIndex(cursor, "applicable_time");
                int logoAddressIndex = CheckedBindingAdapter.getColumnIndex(cursor, "logo_address");
                int textOnlineIndex = CheckedBindingAdapter.getColumnIndex(cursor, "text_online");
                int devaluationOptionsIndex = CheckedBindingAdapter.getColumnIndex(cursor, "coupon_devaluation_options");
                // Columns may be missing here (index -1), so every read is guarded.
                LongKeyMap specialtiesByCoupon = new LongKeyMap();
                // Same first pass as the strict branch: one list per distinct non-NULL c_id, with
                // duplicate ids sharing a list.
                while (cursor.moveToNext()) {
                    Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                    if (id != null && !specialtiesByCoupon.containsKey(id.longValue())) {
                        specialtiesByCoupon.put(new ArrayList(), id.longValue());
                    }
                }
                // Rewinds to before the first row so the second loop covers every row, as in the
                // strict branch.
                cursor.moveToPosition(-1);
                ((CouponQueries) this.database).database.loadCountrySpecialtiesForCoupons(specialtiesByCoupon);
                ArrayList records = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A missing column counts the same as a NULL one. The coupon is therefore null
                    // when every column that is present is NULL, and a result that selects none of
                    // these 40 columns makes every row's coupon null.
                    if ((idIndex == -1 || cursor.isNull(idIndex)) && (currentSectorIndex == -1 || cursor.isNull(currentSectorIndex)) && (couponNameIndex == -1 || cursor.isNull(couponNameIndex)) && (seoNameIndex == -1 || cursor.isNull(seoNameIndex)) && (streetIndex == -1 || cursor.isNull(streetIndex)) && (zipCodeIndex == -1 || cursor.isNull(zipCodeIndex)) && (cityIndex == -1 || cursor.isNull(cityIndex)) && (ratingIndex == -1 || cursor.isNull(ratingIndex)) && (ratingCountIndex == -1 || cursor.isNull(ratingCountIndex)) && (distanceIndex == -1 || cursor.isNull(distanceIndex)) && (priceIndex == -1 || cursor.isNull(priceIndex)) && (oldPriceIndex == -1 || cursor.isNull(oldPriceIndex)) && (category21Index == -1 || cursor.isNull(category21Index)) && (categoryFaIndex == -1 || cursor.isNull(categoryFaIndex)) && (categorySiIndex == -1 || cursor.isNull(categorySiIndex)) && (category42Index == -1 || cursor.isNull(category42Index)) && (pickupIndex == -1 || cursor.isNull(pickupIndex)) && (deliveryIndex == -1 || cursor.isNull(deliveryIndex)) && (applicableIndex == -1 || cursor.isNull(applicableIndex)) && (normalIndex == -1 || cursor.isNull(normalIndex)) && (onlineIndex == -1 || cursor.isNull(onlineIndex)) && (newIndex == -1 || cursor.isNull(newIndex)) && (buyableIndex == -1 || cursor.isNull(buyableIndex)) && (codeChecksumIndex == -1 || cursor.isNull(codeChecksumIndex)) && (codeHashIndex == -1 || cursor.isNull(codeHashIndex)) && (codeValueIndex == -1 || cursor.isNull(codeValueIndex)) && (codeTimeIndex == -1 || cursor.isNull(codeTimeIndex)) && (timeValidIndex == -1 || cursor.isNull(timeValidIndex)) && (watchlistTimeIndex == -1 || cursor.isNull(watchlistTimeIndex)) && (publicIndex == -1 || cursor.isNull(publicIndex)) && (maxSavingIndex == -1 || cursor.isNull(maxSavingIndex)) && (category21TextIndex == -1 || cursor.isNull(category21TextIndex)) && (categoryFaTextIndex == -1 || cursor.isNull(categoryFaTextIndex)) && (categorySiTextIndex == -1 || cursor.isNull(categorySiTextIndex)) && (category42TextIndex == -1 || cursor.isNull(category42TextIndex)) && (noCategoryTextIndex == -1 || cursor.isNull(noCategoryTextIndex)) && (applicableTimeIndex == -1 || cursor.isNull(applicableTimeIndex)) && (logoAddressIndex == -1 || cursor.isNull(logoAddressIndex)) && (textOnlineIndex == -1 || cursor.isNull(textOnlineIndex)) && (devaluationOptionsIndex == -1 || cursor.isNull(devaluationOptionsIndex))) {
                        coupon = null;
                    } else {
                        // Fields whose column is missing are never assigned and keep whatever
                        // value a new CouponTable has. For example, a result with only c_id and
                        // coupon_name sets id and title and leaves every other field untouched.
                        coupon = new CouponTable();
                        if (idIndex != -1) {
                            coupon.id = cursor.getLong(idIndex);
                        }
                        if (currentSectorIndex != -1) {
                            coupon.currentSector = cursor.getInt(currentSectorIndex);
                        }
                        // String columns that are present are still tested for NULL. A present
                        // NULL cell overwrites the field with null, whereas a missing column
                        // leaves the field as constructed.
                        if (couponNameIndex != -1) {
                            if (cursor.isNull(couponNameIndex)) {
                                coupon.title = null;
                            } else {
                                coupon.title = cursor.getString(couponNameIndex);
                            }
                        }
                        if (seoNameIndex != -1) {
                            if (cursor.isNull(seoNameIndex)) {
                                coupon.seoName = null;
                            } else {
                                coupon.seoName = cursor.getString(seoNameIndex);
                            }
                        }
                        if (streetIndex != -1) {
                            if (cursor.isNull(streetIndex)) {
                                coupon.street = null;
                            } else {
                                coupon.street = cursor.getString(streetIndex);
                            }
                        }
                        if (zipCodeIndex != -1) {
                            if (cursor.isNull(zipCodeIndex)) {
                                coupon.zipCode = null;
                            } else {
                                coupon.zipCode = cursor.getString(zipCodeIndex);
                            }
                        }
                        if (cityIndex != -1) {
                            if (cursor.isNull(cityIndex)) {
                                coupon.city = null;
                            } else {
                                coupon.city = cursor.getString(cityIndex);
                            }
                        }
                        // Numeric and flag columns that are present are read without a NULL test,
                        // as in the strict branch.
                        if (ratingIndex != -1) {
                            coupon.rating = cursor.getDouble(ratingIndex);
                        }
                        if (ratingCountIndex != -1) {
                            coupon.ratingCount = cursor.getInt(ratingCountIndex);
                        }
                        if (distanceIndex != -1) {
                            coupon.distance = cursor.getInt(distanceIndex);
                        }
                        if (priceIndex != -1) {
                            coupon.price = cursor.getDouble(priceIndex);
                        }
                        if (oldPriceIndex != -1) {
                            coupon.oldPrice = cursor.getDouble(oldPriceIndex);
                        }
                        if (category21Index != -1) {
                            coupon.isCategory21 = cursor.getInt(category21Index) != 0;
                        }
                        if (categoryFaIndex != -1) {
                            coupon.isFavorite = cursor.getInt(categoryFaIndex) != 0;
                        }
                        if (categorySiIndex != -1) {
                            coupon.isRedeemed = cursor.getInt(categorySiIndex) != 0;
                        }
                        if (category42Index != -1) {
                            coupon.isExpired = cursor.getInt(category42Index) != 0;
                        }
                        if (pickupIndex != -1) {
                            coupon.isCategoryPickup = cursor.getInt(pickupIndex) != 0;
                        }
                        if (deliveryIndex != -1) {
                            coupon.isCategoryDelivery = cursor.getInt(deliveryIndex) != 0;
                        }
                        if (applicableIndex != -1) {
                            coupon.isApplicable = cursor.getInt(applicableIndex) != 0;
                        }
                        if (normalIndex != -1) {
                            coupon.isNormal = cursor.getInt(normalIndex) != 0;
                        }
                        if (onlineIndex != -1) {
                            coupon.isOnline = cursor.getInt(onlineIndex) != 0;
                        }
                        if (newIndex != -1) {
                            coupon.isNew = cursor.getInt(newIndex) != 0;
                        }
                        if (buyableIndex != -1) {
                            coupon.isBuyable = cursor.getInt(buyableIndex) != 0;
                        }
                        if (codeChecksumIndex != -1) {
                            if (cursor.isNull(codeChecksumIndex)) {
                                coupon.codeChecksum = null;
                            } else {
                                coupon.codeChecksum = cursor.getString(codeChecksumIndex);
                            }
                        }
                        if (codeHashIndex != -1) {
                            if (cursor.isNull(codeHashIndex)) {
                                coupon.codeHash = null;
                            } else {
                                coupon.codeHash = cursor.getString(codeHashIndex);
                            }
                        }
                        if (codeValueIndex != -1) {
                            if (cursor.isNull(codeValueIndex)) {
                                coupon.codeValue = null;
                            } else {
                                coupon.codeValue = cursor.getString(codeValueIndex);
                            }
                        }
                        if (codeTimeIndex != -1) {
                            coupon.codeTime = cursor.getLong(codeTimeIndex);
                        }
                        if (timeValidIndex != -1) {
                            coupon.timeValid = cursor.getLong(timeValidIndex);
                        }
                        if (watchlistTimeIndex != -1) {
                            coupon.watchlistTime = cursor.getLong(watchlistTimeIndex);
                        }
                        if (publicIndex != -1) {
                            coupon.isPublic = cursor.getInt(publicIndex) != 0;
                        }
                        if (maxSavingIndex != -1) {
                            coupon.maxSaving = cursor.getDouble(maxSavingIndex);
                        }
                        if (category21TextIndex != -1) {
                            if (cursor.isNull(category21TextIndex)) {
                                coupon.category21Text = null;
                            } else {
                                coupon.category21Text = cursor.getString(category21TextIndex);
                            }
                        }
                        if (categoryFaTextIndex != -1) {
                            if (cursor.isNull(categoryFaTextIndex)) {
                                coupon.categoryFaText = null;
                            } else {
                                coupon.categoryFaText = cursor.getString(categoryFaTextIndex);
                            }
                        }
                        if (categorySiTextIndex != -1) {
                            if (cursor.isNull(categorySiTextIndex)) {
                                coupon.categorySiText = null;
                            } else {
                                coupon.categorySiText = cursor.getString(categorySiTextIndex);
                            }
                        }
                        if (category42TextIndex != -1) {
                            if (cursor.isNull(category42TextIndex)) {
                                coupon.category42Text = null;
                            } else {
                                coupon.category42Text = cursor.getString(category42TextIndex);
                            }
                        }
                        if (noCategoryTextIndex != -1) {
                            if (cursor.isNull(noCategoryTextIndex)) {
                                coupon.noCategoryText = null;
                            } else {
                                coupon.noCategoryText = cursor.getString(noCategoryTextIndex);
                            }
                        }
                        if (applicableTimeIndex != -1) {
                            coupon.applicableTime = cursor.getLong(applicableTimeIndex);
                        }
                        if (logoAddressIndex != -1) {
                            if (cursor.isNull(logoAddressIndex)) {
                                coupon.logoAddress = null;
                            } else {
                                coupon.logoAddress = cursor.getString(logoAddressIndex);
                            }
                        }
                        if (textOnlineIndex != -1) {
                            if (cursor.isNull(textOnlineIndex)) {
                                coupon.textOnline = null;
                            } else {
                                coupon.textOnline = cursor.getString(textOnlineIndex);
                            }
                        }
                        if (devaluationOptionsIndex != -1) {
                            if (cursor.isNull(devaluationOptionsIndex)) {
                                coupon.couponDevaluationOptions = null;
                            } else {
                                coupon.couponDevaluationOptions = cursor.getString(devaluationOptionsIndex);
                            }
                        }
                    }
                    // As in the strict branch, the lookup id comes from the cursor rather than
                    // from coupon, which may be null.
                    Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                    ArrayList specialties;
                    // A non-null id receives the list registered for it in the first pass, shared
                    // with every other row carrying the same id. A null id gets a new empty list
                    // of its own.
                    if (id != null) {
                        specialties = (ArrayList) specialtiesByCoupon.get(null, id.longValue());
                    } else {
                        specialties = new ArrayList();
                    }
                    CouponRecord couponRecord = new CouponRecord();
                    couponRecord.couponTable = coupon;
                    couponRecord.items = specialties;
                    // Records keep cursor order, and one is appended for every row, so the list
                    // length equals the row count and its order matches the query's.
                    records.add(couponRecord);
                }
                return records;
            }
        }
    }
}
