/*
 * Supplies the Room machinery behind GeoDatabase. createOpenHelper builds the SQLite open helper
 * that checks the schema and hands the opened database back through setDatabase and
 * initInvalidationTracker. The invalidation tracker watches the single table, and geoDao lazily
 * creates one shared DAO. clearAllTables empties that table and compacts the file.
 */
package de.elvano.mgmobile.geoDb;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.coupons.SchemaDelegate;

import geo.query.GeoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of GeoDatabase: schema version 1 with the table osw_geodb_lite.
 */
public final class GeoDatabase_Impl extends GeoDatabase {

    /**
     * Written once under the lock in geoDao; volatile makes the finished object visible to threads
     * that read it without locking.
     */
    public volatile GeoDao geoDao;

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or view dependencies, so both maps are empty; osw_geodb_lite
        // is the only table observers can be notified about.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "osw_geodb_lite");
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(GeoDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        SchemaDelegate schemaDelegate = new SchemaDelegate(this, 1, 1);
        // The two strings are the schema hashes Room compares with those stored in an existing
        // database file; a mismatch makes opening fail.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, schemaDelegate, "5d3b1f0c9a7e4e21b6c2f0e8a4d9c713", "9c3e2b7d41f0a8e6c5b4d3a2f1e0c9b8");
        Context context = databaseConfiguration.context;
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(databaseConfiguration.name).callback(openHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final void clearAllTables() {
        // The delete and VACUUM do blocking disk work, so this must not run on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `osw_geodb_lite`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not it succeeded. The full checkpoint
            // writes WAL pages back to the main file, and VACUUM is skipped while an outer
            // transaction is open because SQLite refuses VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * @return the callbacks registered with the builder, or null
     */
    public final List<Callback> callbacks() {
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
    public final GeoDao geoDao() {
        // Double-checked locking: once the field is set, the unlocked read avoids the lock, and
        // the second check inside the lock keeps two threads from each creating a DAO.
        if (geoDao == null) {
            synchronized (this) {
                if (geoDao == null) {
                    geoDao = new GeoDao(this);
                }
            }
        }
        return geoDao;
    }
}
