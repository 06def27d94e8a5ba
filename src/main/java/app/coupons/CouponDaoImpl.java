/*
 * Implements the coupon dao over a Room database. Writes go through adapters built once in the
 * constructor, and reads return live data, paged CouponQueries sources, or results read at once
 * from a cursor. Each write runs in its own transaction after the suspending-transaction check,
 * and ends it in a finally block, so a failure leaves the transaction unmarked and rolled back.
 * Live reads wrap a CouponQueryTask in Room's invalidation tracker over the tables the result
 * depends on. The load methods fill LongSparseArray maps keyed by coupon id with related rows, and
 * readCoupon with its column helpers turns a CouponTable row into an entity.
 */
package app.coupons;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.elvano.mgmobile.db.CouponDatabase;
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

import dbutil.CheckedBindingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The coupon dao on the Room runtime: the table adapters and statements of this package, the
 * queries of CouponQueryTask and CouponQueries, and the loaders of the rows related to coupons.
 */
public final class CouponDaoImpl extends CouponTableBase {
    public final CouponDatabase database;

    /**
     * Insert adapters, one per entity kind, built once in the constructor and reused by every
     * call; insert and insertWithIds run each batch inside its own transaction.
     */
    private final TableInsertAdapter paymentInsert;
    private final TableInsertAdapter tipInsert;
    private final TableInsertAdapter offlineCouponInsert;
    private final TableInsertAdapter websiteInsert;
    private final TableInsertAdapter couponInsert;
    private final TableInsertAdapter detailInsert;
    private final TableInsertAdapter galleryInsert;
    private final TableInsertAdapter specialtyInsertIgnore;
    private final TableInsertAdapter specialtyInsert;
    private final TableInsertAdapter specialtyJoinInsert;
    private final TableInsertAdapter voteInsert;
    private final TableInsertAdapter amenityInsert;
    private final TableInsertAdapter amenityJoinInsert;

    /**
     * Statement holders for updates and deletes; execute acquires a statement from one, binds its
     * values and releases it when done.
     */
    private final CouponUpdateAdapter couponUpdate;
    private final CouponUpdateAdapter outdatedDelete;
    private final CouponUpdateAdapter couponsDelete;
    private final CouponUpdateAdapter flagUpdate;
    private final CouponUpdateAdapter watchlistUpdate;
    private final CouponUpdateAdapter voteDelete;
    private final CouponUpdateAdapter paymentsDelete;
    private final CouponUpdateAdapter tipsDelete;

    public CouponDaoImpl(CouponDatabase database) {
        this.database = database;
        // The numbers passed here are the only thing telling adapters of one class apart, so each
        // must stay with the field it is stored in.
        paymentInsert = new TableInsertAdapter(database, 0);
        tipInsert = new TableInsertAdapter(database, 1);
        offlineCouponInsert = new TableInsertAdapter(database, 2);
        websiteInsert = new TableInsertAdapter(database, 3);
        couponInsert = new TableInsertAdapter(database, 4);
        detailInsert = new TableInsertAdapter(database, 5);
        galleryInsert = new TableInsertAdapter(database, 6);
        specialtyInsertIgnore = new TableInsertAdapter(database, 7);
        specialtyInsert = new TableInsertAdapter(database, 8);
        specialtyJoinInsert = new TableInsertAdapter(database, 9);
        voteInsert = new TableInsertAdapter(database, 10);
        amenityInsert = new TableInsertAdapter(database, 11);
        amenityJoinInsert = new TableInsertAdapter(database, 12);
        // couponUpdate is the only update adapter built without a number; it is used for
        // whole-entity updates through handleMultiple rather than through execute.
        couponUpdate = new CouponUpdateAdapter(database);
        outdatedDelete = new CouponUpdateAdapter(database, 1);
        couponsDelete = new CouponUpdateAdapter(database, 2);
        flagUpdate = new CouponUpdateAdapter(database, 3);
        watchlistUpdate = new CouponUpdateAdapter(database, 4);
        voteDelete = new CouponUpdateAdapter(database, 5);
        paymentsDelete = new CouponUpdateAdapter(database, 6);
        tipsDelete = new CouponUpdateAdapter(database, 7);
    }

    // ---- inserts and updates ----

    /**
     * Inserts the entities through the adapter in one transaction.
     */
    private void insert(TableInsertAdapter adapter, Object[] entities) {
        // The check runs before the transaction opens; the batch only commits if
        // setTransactionSuccessful is reached before endTransaction in finally, so an exception
        // from the adapter rolls back every entity of the call.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts the entities through the adapter in one transaction.
     *
     * @return the row id of each entity, -1 where the insert was ignored
     */
    private List<Long> insertWithIds(TableInsertAdapter adapter, Object[] entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The ids follow the order of the entities and are returned only after the transaction
            // has been marked successful.
            List<Long> ids = adapter.insertAndReturnIdsList(entities);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the shared statement with the values bound in order, in one transaction.
     */
    private void execute(CouponUpdateAdapter statement, Object... values) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts; each value goes to
        // the placeholder at its position plus one.
        SupportSQLiteStatement stmt = statement.acquire();
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            // Only null and Long have their own bindings; any other value, an Integer included, is
            // bound as its toString text. For example execute(s, null, 5L, "a") binds NULL to 1, 5
            // to 2 and "a" to 3.
            if (value == null) {
                stmt.bindNull(i + 1);
            } else if (value instanceof Long) {
                stmt.bindLong(i + 1, (Long) value);
            } else {
                stmt.bindString(i + 1, value.toString());
            }
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally, after the transaction ends, so the statement goes back to its
            // holder even when the update throws.
            statement.release(stmt);
        }
    }

    @Override
    public List<Long> insertCoupons(CouponTable... coupons) {
        return insertWithIds(couponInsert, coupons);
    }

    @Override
    public void updateCoupons(CouponTable... coupons) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All coupons are updated in one transaction, so a failure part-way leaves none of
            // them changed.
            couponUpdate.handleMultiple(coupons);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void removeFavourite(long couponId) {
        execute(voteDelete, couponId);
    }

    @Override
    public void insertCouponDetail(CouponDetailTable detail) {
        insert(detailInsert, new Object[]{detail});
    }

    /**
     * value is bound first and fieldName second, so with the statement shown below fieldName picks
     * the row by specialty_name and value becomes its flag_svg.
     */
    @Override
    public void updateField(String fieldName, String value) {
        // UPDATE countryspecialtiestable SET flag_svg = ? WHERE specialty_name = ?
        execute(flagUpdate, value, fieldName);
    }

    /**
     * The ids are bound in reverse order: endId fills the first placeholder and startId the
     * second, so updateRange(7, 500) sets watchlist_time to 500 on the coupon whose c_id is 7.
     */
    @Override
    public void updateRange(long startId, long endId) {
        // UPDATE coupontable SET watchlist_time = ? WHERE c_id = ?
        execute(watchlistUpdate, endId, startId);
    }

    @Override
    public void insertCouponGallery(CouponGalleryTable... items) {
        insert(galleryInsert, items);
    }

    @Override
    public void insertCouponWebsites(CouponWebsiteTable... items) {
        insert(websiteInsert, items);
    }

    @Override
    public void insertCouponSpecialties(CouponSpecialtiesJoin... items) {
        insert(specialtyJoinInsert, items);
    }

    @Override
    public void insertCouponAmenities(CouponAmenitiesJoin... items) {
        insert(amenityJoinInsert, items);
    }

    @Override
    public void insertCountrySpecialties(CountrySpecialtiesTable... items) {
        insert(specialtyInsertIgnore, items);
    }

    /**
     * Wraps the single item in an array and returns the first and only id of the list.
     */
    @Override
    public long insertCountrySpecialty(CountrySpecialtiesTable item) {
        return insertWithIds(specialtyInsert, new Object[]{item}).get(0);
    }

    @Override
    public List<Long> insertAmenities(AmenitiesTable... items) {
        return insertWithIds(amenityInsert, items);
    }

    @Override
    public void insertPayments(PaymentTable... payments) {
        insert(paymentInsert, payments);
    }

    @Override
    public void insertVote(VoteTable vote) {
        insert(voteInsert, new Object[]{vote});
    }

    @Override
    public void insertOnBoardingTip(ProgressiveOnBoardingTip tip) {
        insert(tipInsert, new Object[]{tip});
    }

    @Override
    public void insertOfflineCoupons(OfflineCouponTable... coupons) {
        insert(offlineCouponInsert, coupons);
    }

    /**
     * The current time in milliseconds is the statement's only bound value, so what counts as
     * outdated is judged against the moment of the call.
     */
    @Override
    public void deleteOutdatedCoupons() {
        execute(outdatedDelete, System.currentTimeMillis());
    }

    /**
     * Nothing is bound, so the statement must take no arguments; deletePayments and deleteTips
     * call execute the same way.
     */
    @Override
    public void deleteAllCoupons() {
        execute(couponsDelete);
    }

    @Override
    public void deletePayments() {
        execute(paymentsDelete);
    }

    @Override
    public void deleteTips() {
        execute(tipsDelete);
    }

    // ---- paged sources ----

    @Override
    public CouponQueries queryAll() {
        // The query has no placeholders, hence the 0 given to acquire.
        return new CouponQueries(this, RoomSQLiteQuery.acquire("SELECT * FROM offlinecoupontable ORDER BY code_time DESC", 0), 1);
    }

    /**
     * The caller's query is handed over unchanged, so its SQL and bindings are used as they are.
     */
    @Override
    public CouponQueries queryByFilter(SupportSQLiteQuery filter) {
        return new CouponQueries(this, filter, 2);
    }

    @Override
    public CouponQueries queryPayments() {
        return new CouponQueries(this, RoomSQLiteQuery.acquire("SELECT * FROM paymenttable ORDER BY payment_date DESC", 0), 0);
    }

    // ---- queries ----

    /**
     * @return live data that runs the query task again whenever one of the tables changes
     */
    private b0_2 track(String[] tables, boolean inTransaction, Callable task) {
        d0_2 result = new d0_2();
        // The table names decide which changes rerun the task; inTransaction is passed to Room's
        // tracker, which then runs each rerun inside a transaction.
        result.l(database.getInvalidationTracker().createLiveData(tables, inTransaction, task), result::k);
        return result;
    }

    /**
     * @return the query with the id bound as its only argument
     */
    private static RoomSQLiteQuery byId(String sql, long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, id);
        return query;
    }

    /**
     * @return the query with the values bound to the placeholders that end it, "(?,?,...)"
     */
    private static RoomSQLiteQuery inList(String sqlStart, List values) {
        // For three values the SQL ends "IN (?,?,?)" and the query is acquired with three
        // arguments; an empty list gives "IN ()" with nothing bound.
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append(sqlStart).append("(");
        StringUtil.appendPlaceholders(sql, values.size());
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), values.size());
        for (int i = 0; i < values.size(); i++) {
            // Values are bound as in execute: null and Long keep their type and everything else is
            // bound as text.
            Object value = values.get(i);
            if (value == null) {
                query.bindNull(i + 1);
            } else if (value instanceof Long) {
                query.bindLong(i + 1, (Long) value);
            } else {
                query.bindString(i + 1, value.toString());
            }
        }
        return query;
    }

    @Override
    public b0_2 getCouponDetail(long couponId) {
        RoomSQLiteQuery query = byId("SELECT * FROM CouponDetailTable WHERE cd_id = ?", couponId);
        // Seven tables are tracked, so a change to the joins, specialties, amenities, websites or
        // the coupon row reruns the detail query, and true reads each result in one transaction.
        return track(new String[]{"CouponSpecialtiesJoin", "CountrySpecialtiesTable", "CouponAmenitiesJoin", "AmenitiesTable", "CouponWebsiteTable", "CouponTable", "CouponDetailTable"}, true, new CouponQueryTask(this, query, 0));
    }

    @Override
    public b0_2 queryById(long couponId) {
        RoomSQLiteQuery query = byId("SELECT * FROM CouponDetailTable WHERE cd_id = ?", couponId);
        // Only the coupon and detail tables are tracked here, so changes to specialties, amenities
        // or websites do not rerun this query.
        return track(new String[]{"CouponTable", "CouponDetailTable"}, true, new CouponQueryTask(this, query, 1));
    }

    @Override
    public b0_2 getImages(long couponId) {
        RoomSQLiteQuery query = byId("SELECT * FROM CouponGalleryTable WHERE coupon_id = ?", couponId);
        return track(new String[]{"CouponGalleryTable"}, false, new CouponQueryTask(this, query, 2));
    }

    @Override
    public b0_2 queryByIds(List names) {
        // The list is bound against specialty_name, so it holds specialty names, not row ids.
        RoomSQLiteQuery query = inList("SELECT * FROM CountrySpecialtiesTable WHERE specialty_name IN ", names);
        return track(new String[]{"CountrySpecialtiesTable"}, false, new CouponQueryTask(this, query, 3));
    }

    @Override
    public b0_2 getVote(long couponId) {
        RoomSQLiteQuery query = byId("SELECT vote FROM VoteTable WHERE coupon_id = ?", couponId);
        return track(new String[]{"VoteTable"}, false, new CouponQueryTask(this, query, 4));
    }

    @Override
    public b0_2 queryByName(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ProgressiveOnBoardingTip WHERE tip_identifier = ?", 1);
        query.bindString(1, name);
        return track(new String[]{"ProgressiveOnBoardingTip"}, false, new CouponQueryTask(this, query, 5));
    }

    @Override
    public List<CountrySpecialtiesTable> findMatching(List<String> names) {
        database.assertNotSuspendingTransaction();
        RoomSQLiteQuery query = inList("SELECT * FROM CountrySpecialtiesTable WHERE specialty_name IN ", names);
        // Reads the matching rows at once on the calling thread, through the same task number as
        // queryByIds, and releases the query in finally whatever the read does.
        try {
            return new CouponQueryTask(this, query, 3).readList();
        } finally {
            query.release();
        }
    }

    @Override
    public CouponTable getCouponById(long couponId) {
        database.assertNotSuspendingTransaction();
        RoomSQLiteQuery query = byId("SELECT * FROM CouponTable WHERE c_id = ?", couponId);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // No row gives null; the cursor and query are released even when reading the row
            // throws.
            return cursor.moveToFirst() ? readCoupon(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * @return the first column of the first row, 0 when there is none
     */
    private long readId(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Only the first column of the first row is read; any further rows are ignored.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the cs_id of the specialty whose specialty_name equals code, or 0 when no such row
     * exists.
     */
    @Override
    public long countByCode(String code) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT cs_id FROM CountrySpecialtiesTable WHERE specialty_name = ?", 1);
        query.bindString(1, code);
        return readId(query);
    }

    /**
     * Returns the am_id of the amenity whose amenity_identifier equals name, or 0 when there is
     * none.
     */
    @Override
    public long countByName(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT am_id FROM AmenitiesTable WHERE amenity_identifier = ?", 1);
        query.bindString(1, name);
        return readId(query);
    }

    // ---- rows related to coupons, keyed by coupon id ----

    /**
     * @return the query over the keys of the map, bound to the placeholders that end it
     */
    private static RoomSQLiteQuery forKeys(String sqlStart, LongSparseArray map) {
        // LongSparseArray keeps its keys sorted, so the ids are bound in ascending order.
        ArrayList keys = new ArrayList(map.size());
        for (int i = 0; i < map.size(); i++) {
            keys.add(map.keyAt(i));
        }
        return inList(sqlStart, keys);
    }

    /**
     * Adds to the list of each coupon in the map its country specialties.
     */
    public void loadCountrySpecialtiesForCoupons(LongSparseArray map) {
        // An empty map returns at once, so no query with an empty IN list is built.
        if (map.isEmpty()) {
            return;
        }
        // More keys than one statement can bind go to Room's RelationUtil, which splits the map
        // into smaller maps and passes each to CallbackAdapter with number 0; true marks the
        // values as lists to add to.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, new CallbackAdapter(this, 0));
            return;
        }
        RoomSQLiteQuery query = forKeys("SELECT CountrySpecialtiesTable.*, _junction.coupon_id FROM CouponSpecialtiesJoin AS _junction INNER JOIN CountrySpecialtiesTable ON (_junction.country_specialties_id = CountrySpecialtiesTable.cs_id) WHERE _junction.coupon_id IN ", map);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The junction's coupon_id is selected last, after all CountrySpecialtiesTable
            // columns, so it is the final column whatever that table holds.
            int keyIndex = cursor.getColumnCount() - 1;
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) map.get(cursor.getLong(keyIndex));
                // Rows for ids not in the map are skipped; each junction row adds one item, so a
                // specialty linked twice to one coupon is added twice.
                if (list != null) {
                    CountrySpecialtiesTable item = new CountrySpecialtiesTable();
                    // The id column must exist, so its index is looked up with the throwing
                    // variant, while readString gives null for a missing or NULL column.
                    item.id = cursor.getLong(CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "cs_id"));
                    item.name = readString(cursor, "specialty_name");
                    item.code = readString(cursor, "flag_svg");
                    list.add(item);
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Adds to the list of each coupon in the map its amenities.
     */
    public void loadCouponDetails(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Same chunking as for specialties, with CallbackAdapter number 1.
            RelationUtil.recursiveFetchLongSparseArray(map, true, new CallbackAdapter(this, 1));
            return;
        }
        RoomSQLiteQuery query = forKeys("SELECT AmenitiesTable.*, _junction.coupon_id FROM CouponAmenitiesJoin AS _junction INNER JOIN AmenitiesTable ON (_junction.amenities_id = AmenitiesTable.am_id) WHERE _junction.coupon_id IN ", map);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // coupon_id again ends the selected columns, after those of AmenitiesTable.
            int keyIndex = cursor.getColumnCount() - 1;
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) map.get(cursor.getLong(keyIndex));
                if (list != null) {
                    AmenitiesTable item = new AmenitiesTable();
                    item.id = cursor.getLong(CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "am_id"));
                    item.name = readString(cursor, "amenity_identifier");
                    list.add(item);
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Adds to the list of each coupon in the map its websites, in their stored order.
     */
    public void loadCouponRecords(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Chunked through CallbackAdapter number 2 when too many keys are given.
            RelationUtil.recursiveFetchLongSparseArray(map, true, new CallbackAdapter(this, 2));
            return;
        }
        RoomSQLiteQuery query = forKeys("SELECT `cw_id`,`index`,`website` FROM `CouponWebsiteTable` WHERE `cw_id` IN ", map);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            while (cursor.moveToNext()) {
                // The columns are read by position, matching the order of the SELECT: 0 is cw_id,
                // used both as map key and as the item's id, 1 is index and 2 is website.
                ArrayList list = (ArrayList) map.get(cursor.getLong(0));
                if (list != null) {
                    CouponWebsiteTable item = new CouponWebsiteTable();
                    item.id = cursor.getLong(0);
                    item.index = cursor.getInt(1);
                    item.website = cursor.isNull(2) ? null : cursor.getString(2);
                    list.add(item);
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Puts into the map the coupon row of each coupon id it holds.
     */
    public void loadCouponTables(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // false here, because each value is a single coupon to be replaced, not a list to add
            // to; chunks go through CallbackAdapter number 3.
            RelationUtil.recursiveFetchLongSparseArray(map, false, new CallbackAdapter(this, 3));
            return;
        }
        RoomSQLiteQuery query = forKeys("SELECT * FROM `CouponTable` WHERE `c_id` IN ", map);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // c_id's index is looked up by name because SELECT * gives it no fixed position.
            int keyIndex = CheckedBindingAdapter.getColumnIndexOrThrow(cursor, "c_id");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                // Each key found is replaced by its coupon row; keys without a row keep the value
                // they had.
                if (map.containsKey(key)) {
                    map.put(key, readCoupon(cursor));
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns null both when the column is absent from the cursor (index -1) and when its value is
     * NULL.
     */
    private static String readString(Cursor cursor, String column) {
        int index = CheckedBindingAdapter.getColumnIndex(cursor, column);
        return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long readLong(Cursor cursor, String column) {
        int index = CheckedBindingAdapter.getColumnIndex(cursor, column);
        // An absent column gives 0; a present one is read with getLong as it stands.
        return index == -1 ? 0L : cursor.getLong(index);
    }

    private static double readDouble(Cursor cursor, String column) {
        int index = CheckedBindingAdapter.getColumnIndex(cursor, column);
        return index == -1 ? 0.0 : cursor.getDouble(index);
    }

    private static boolean readFlag(Cursor cursor, String column) {
        // Any non-zero value counts as true, so a stored 2 reads as true, and 0 or an absent
        // column as false.
        return readLong(cursor, column) != 0L;
    }

    /**
     * @return the coupon of the current row of a CouponTable cursor
     */
    private static CouponTable readCoupon(Cursor cursor) {
        // Columns are found by name, so their order in the cursor doesn't matter and any column
        // the cursor lacks gets null, 0 or false; this lets getCouponById and loadCouponTables
        // share it.
        CouponTable coupon = new CouponTable();
        coupon.id = readLong(cursor, "c_id");
        // Integer fields are read as long and narrowed with a cast, which keeps only the low 32
        // bits.
        coupon.currentSector = (int) readLong(cursor, "current_sector");
        coupon.title = readString(cursor, "coupon_name");
        coupon.seoName = readString(cursor, "seo_name");
        coupon.street = readString(cursor, "street");
        coupon.zipCode = readString(cursor, "zip_code");
        coupon.city = readString(cursor, "city");
        coupon.rating = readDouble(cursor, "rating");
        coupon.ratingCount = (int) readLong(cursor, "rating_count");
        coupon.distance = readLong(cursor, "distance");
        coupon.price = readDouble(cursor, "price");
        coupon.oldPrice = readDouble(cursor, "old_price");
        coupon.isCategory21 = readFlag(cursor, "is_category_21");
        coupon.isCategoryFa = readFlag(cursor, "is_category_fa");
        coupon.isCategorySi = readFlag(cursor, "is_category_si");
        coupon.isCategory42 = readFlag(cursor, "is_category_42");
        coupon.isCategoryPickup = readFlag(cursor, "is_category_pickup");
        coupon.isCategoryDelivery = readFlag(cursor, "is_category_delivery");
        coupon.isApplicable = readFlag(cursor, "is_applicable");
        coupon.isNormal = readFlag(cursor, "is_normal");
        coupon.isOnline = readFlag(cursor, "is_online");
        coupon.isNew = readFlag(cursor, "is_new");
        coupon.isBuyable = readFlag(cursor, "is_buyable");
        coupon.codeChecksum = readString(cursor, "code_checksum");
        coupon.codeHash = readString(cursor, "code_hash");
        coupon.codeValue = readString(cursor, "code_value");
        coupon.codeTime = readLong(cursor, "code_time");
        coupon.timeValid = readLong(cursor, "time_valid");
        coupon.watchlistTime = readLong(cursor, "watchlist_time");
        coupon.isPublic = readFlag(cursor, "is_public");
        coupon.maxSaving = readDouble(cursor, "max_saving");
        coupon.category21Text = readString(cursor, "category_21_text");
        coupon.categoryFaText = readString(cursor, "category_fa_text");
        coupon.categorySiText = readString(cursor, "category_si_text");
        coupon.category42Text = readString(cursor, "category_42_text");
        coupon.noCategoryText = readString(cursor, "no_category_text");
        coupon.applicableTime = readLong(cursor, "applicable_time");
        coupon.logoAddress = readString(cursor, "logo_address");
        coupon.textOnline = readString(cursor, "text_online");
        coupon.couponDevaluationOptions = readString(cursor, "coupon_devaluation_options");
        return coupon;
    }
}
