/*
 * Gives the coupon database its concrete form. It builds the SQLite open helper around a schema
 * delegate at version 9, registers twelve table names with the invalidation tracker, and creates
 * one DAO per database instance on first request. clearAllTables empties the same twelve tables in
 * one transaction, then checkpoints and compacts the file. The transaction, thread-check and
 * callback state used here come from Room's base class.
 */
package de.elvano.mgmobile.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import app.coupons.CouponDaoImpl;
import app.coupons.CouponTableBase;
import app.coupons.SchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CouponDatabase_Impl extends CouponDatabase {

    /**
     * Volatile so that a DAO published by one thread is seen fully built by other threads that
     * take the unlocked fast path in couponDao.
     */
    public volatile CouponDaoImpl couponDaoImpl;

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list, so no automatic migration is produced here, in line with the empty spec
        // set below.
        return new ArrayList();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so only these plain table names are observed. They are the same
        // twelve that clearAllTables deletes from, so a new table belongs in both lists.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CouponTable", "CouponDetailTable", "CouponGalleryTable", "CouponSpecialtiesJoin", "CountrySpecialtiesTable", "AmenitiesTable", "CouponAmenitiesJoin", "VoteTable", "ProgressiveOnBoardingTip", "PaymentTable", "OfflineCouponTable", "CouponWebsiteTable");
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO class is registered with an empty list, meaning it needs no type converters.
        Map map = new HashMap();
        map.put(CouponTableBase.class, Collections.emptyList());
        return map;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 9 is the end of the chain of version-step constants declared in CouponDatabase.
        SchemaDelegate schemaDelegate = new SchemaDelegate(this, 9, 0);
        RoomOpenHelper find = new RoomOpenHelper(databaseConfiguration, schemaDelegate, "c974de2f8ca4d8488078a33349f7aa8f", "a36de7b7a22880034ae5687da75b62de");
        Context context = databaseConfiguration.context;
        s0_2.m(context, "context");
        // The RoomOpenHelper is passed as the callback, so the helper built by the factory routes
        // create, upgrade and open events to it.
        SupportSQLiteOpenHelper.Configuration callback = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(databaseConfiguration.name).callback(find).build();

        return databaseConfiguration.sqliteOpenHelperFactory.create(callback);
    }

    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread, because the deletes, the checkpoint and VACUUM below
        // all block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign key checks are deferred to commit, so tables can be emptied in any order
            // without a child row failing part way through; by commit every table is empty.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `CouponTable`");
            db.execSQL("DELETE FROM `CouponDetailTable`");
            db.execSQL("DELETE FROM `CouponGalleryTable`");
            db.execSQL("DELETE FROM `CouponSpecialtiesJoin`");
            db.execSQL("DELETE FROM `CountrySpecialtiesTable`");
            db.execSQL("DELETE FROM `AmenitiesTable`");
            db.execSQL("DELETE FROM `CouponAmenitiesJoin`");
            db.execSQL("DELETE FROM `VoteTable`");
            db.execSQL("DELETE FROM `ProgressiveOnBoardingTip`");
            db.execSQL("DELETE FROM `PaymentTable`");
            db.execSQL("DELETE FROM `OfflineCouponTable`");
            db.execSQL("DELETE FROM `CouponWebsiteTable`");
            // Without this call, the endTransaction in finally would roll every delete back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves write-ahead log pages into the main file before VACUUM rebuilds
            // it. The cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open around this call.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * @return the callbacks registered with the builder, or null
     */
    public final List<Callback> callbacks() {
        // Returns a copy, so a caller who edits the returned list leaves the registered callbacks
        // unchanged.
        return mCallbacks == null ? null : new ArrayList<Callback>(mCallbacks);
    }

    /**
     * Keeps the database opened by the open helper.
     */
    public final void setDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
    }

    /**
     * Starts tracking the tables of the opened database.
     */
    public final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    @Override
    public final CouponTableBase couponDao() {
        CouponDaoImpl couponDaoImpl;
        // Fast path without locking once the DAO exists.
        if (this.couponDaoImpl != null) {
            return this.couponDaoImpl;
        }
        synchronized (this) {
            // Checked again under the lock, because another thread may have created the DAO
            // between the first check and here; this keeps one DAO per database instance.
            if (this.couponDaoImpl == null) {
                this.couponDaoImpl = new CouponDaoImpl(this);
            }
            couponDaoImpl = this.couponDaoImpl;
        }
        return couponDaoImpl;
    }
}
