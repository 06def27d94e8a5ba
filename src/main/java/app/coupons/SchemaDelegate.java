package app.coupons;

import app.compat.ValidationResult;

import de.elvano.mgmobile.db.CouponDatabase_Impl;
import de.elvano.mgmobile.geoDb.GeoDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;

import app.compat2.CompatUtils;

import persistence.Database;
import persistence.OpenDelegate;

import di.modules.Callback;

import sqlite.SupportSQLiteDatabase;

import schema.ColumnInfo;
import schema.ForeignKey;
import schema.IndexInfo;
import schema.TableInfo;

import tasks.OpenCallbackTask;

/**
 * Creates, drops, opens and validates one of two schemas, chosen by dbIndex. One instance serves
 * one database.
 */
public final class SchemaDelegate extends OpenDelegate {
    public final int dbIndex;
    public final Database database;

    /**
     * database must be a CouponDatabase_Impl when dbIndex is 0 and a GeoDatabase_Impl otherwise.
     * With a mismatched pair, the casts in every method throw ClassCastException.
     */
    public SchemaDelegate(Database database, int version, int dbIndex) {
        super(version);
        this.dbIndex = dbIndex;
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // dbIndex 0 selects the coupon schema, and every other value falls to the geo schema. The
        // same split holds in every method of this class.
        switch (dbIndex) {
            case 0:
                // Every CREATE here uses IF NOT EXISTS. On a database that already has a table,
                // the table and its rows are left as they are, and a changed definition is not
                // applied.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponTable` (`c_id` INTEGER NOT NULL, `current_sector` INTEGER NOT NULL, `coupon_name` TEXT, `seo_name` TEXT, `street` TEXT, `zip_code` TEXT, `city` TEXT, `rating` REAL NOT NULL, `rating_count` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `price` REAL NOT NULL, `old_price` REAL NOT NULL, `is_category_21` INTEGER NOT NULL, `is_category_fa` INTEGER NOT NULL, `is_category_si` INTEGER NOT NULL, `is_category_42` INTEGER NOT NULL, `is_category_pickup` INTEGER NOT NULL, `is_category_delivery` INTEGER NOT NULL, `is_applicable` INTEGER NOT NULL, `is_normal` INTEGER NOT NULL, `is_online` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_buyable` INTEGER NOT NULL, `code_checksum` TEXT, `code_hash` TEXT, `code_value` TEXT, `code_time` INTEGER NOT NULL, `time_valid` INTEGER NOT NULL, `watchlist_time` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `max_saving` REAL NOT NULL, `category_21_text` TEXT, `category_fa_text` TEXT, `category_si_text` TEXT, `category_42_text` TEXT, `no_category_text` TEXT, `applicable_time` INTEGER NOT NULL DEFAULT 0, `logo_address` TEXT, `text_online` TEXT, `coupon_devaluation_options` TEXT, PRIMARY KEY(`c_id`))");
                // cd_id is both the primary key and the reference to c_id, so a coupon has at most
                // one detail row and loses it when the coupon is deleted. DEFERRABLE INITIALLY
                // DEFERRED moves the check to commit, so inside one transaction a detail row may
                // be written before its coupon row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponDetailTable` (`cd_id` INTEGER NOT NULL, `vmg_id` TEXT, `block_day` INTEGER NOT NULL, `opening_hours` TEXT, `description` TEXT, `phone` TEXT, `email` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `available_at_time` INTEGER NOT NULL, `is_voting_available` INTEGER NOT NULL, `is_bought` INTEGER NOT NULL, `valid_to_after_buy` TEXT, `available_at_after_buy_time` INTEGER NOT NULL, `code_devaluated_time` INTEGER NOT NULL, `hasPin` INTEGER NOT NULL DEFAULT 0, `validTo` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`cd_id`), FOREIGN KEY(`cd_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                // thumb_address is part of the composite key and is declared NOT NULL. Without
                // that, SQLite would accept NULL in a non-integer key column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponGalleryTable` (`coupon_id` INTEGER NOT NULL, `thumb_address` TEXT NOT NULL, `address` TEXT, `copyright` TEXT, PRIMARY KEY(`coupon_id`, `thumb_address`), FOREIGN KEY(`coupon_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // CountrySpecialtiesTable is created two statements later. SQLite checks a foreign
                // key's parent table only when rows change, not at CREATE time, so this order
                // works.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponSpecialtiesJoin` (`coupon_id` INTEGER NOT NULL, `country_specialties_id` INTEGER NOT NULL, PRIMARY KEY(`coupon_id`, `country_specialties_id`), FOREIGN KEY(`coupon_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`country_specialties_id`) REFERENCES `CountrySpecialtiesTable`(`cs_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The primary key already serves lookups by coupon_id, its first column. This
                // index covers the second column, which a cascade from deleting a specialty
                // searches by.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_CouponSpecialtiesJoin_country_specialties_id` ON `CouponSpecialtiesJoin` (`country_specialties_id`)");
                // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CountrySpecialtiesTable` (`cs_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `specialty_name` TEXT, `flag_svg` TEXT)");
                // Duplicate names are rejected, but SQLite treats NULLs as distinct, so several
                // rows may have a NULL specialty_name.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CountrySpecialtiesTable_specialty_name` ON `CountrySpecialtiesTable` (`specialty_name`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `AmenitiesTable` (`am_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amenity_identifier` TEXT)");
                // Same rule as for specialty_name: duplicates fail, while repeated NULL
                // identifiers are allowed.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AmenitiesTable_amenity_identifier` ON `AmenitiesTable` (`amenity_identifier`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponAmenitiesJoin` (`coupon_id` INTEGER NOT NULL, `amenities_id` INTEGER NOT NULL, PRIMARY KEY(`coupon_id`, `amenities_id`), FOREIGN KEY(`coupon_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`amenities_id`) REFERENCES `AmenitiesTable`(`am_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Same reason as the specialties index: the primary key covers coupon_id, and this
                // covers the amenity side of the cascade.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_CouponAmenitiesJoin_amenities_id` ON `CouponAmenitiesJoin` (`amenities_id`)");
                // As with the detail table, there is at most one vote per coupon. It is removed
                // with the coupon and checked only at commit.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VoteTable` (`coupon_id` INTEGER NOT NULL, `vote` REAL NOT NULL, PRIMARY KEY(`coupon_id`), FOREIGN KEY(`coupon_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProgressiveOnBoardingTip` (`tip_identifier` TEXT NOT NULL, `show_tip` INTEGER NOT NULL, PRIMARY KEY(`tip_identifier`))");
                // coupon_id has no foreign key here, so payment rows stay when their coupon is
                // deleted and may name a coupon that is not stored.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentTable` (`bs_id` INTEGER NOT NULL, `coupon_id` INTEGER NOT NULL, `payment_date` INTEGER NOT NULL, `payment_service` TEXT, `payment_value` REAL NOT NULL, `payment_typ` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, PRIMARY KEY(`bs_id`))");
                // This has the same column list as CouponTable but no foreign keys point at it. A
                // column change to either table has to be made in its own CREATE statement and its
                // own validation map; nothing links the two.
                db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineCouponTable` (`c_id` INTEGER NOT NULL, `current_sector` INTEGER NOT NULL, `coupon_name` TEXT, `seo_name` TEXT, `street` TEXT, `zip_code` TEXT, `city` TEXT, `rating` REAL NOT NULL, `rating_count` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `price` REAL NOT NULL, `old_price` REAL NOT NULL, `is_category_21` INTEGER NOT NULL, `is_category_fa` INTEGER NOT NULL, `is_category_si` INTEGER NOT NULL, `is_category_42` INTEGER NOT NULL, `is_category_pickup` INTEGER NOT NULL, `is_category_delivery` INTEGER NOT NULL, `is_applicable` INTEGER NOT NULL, `is_normal` INTEGER NOT NULL, `is_online` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_buyable` INTEGER NOT NULL, `code_checksum` TEXT, `code_hash` TEXT, `code_value` TEXT, `code_time` INTEGER NOT NULL, `time_valid` INTEGER NOT NULL, `watchlist_time` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `max_saving` REAL NOT NULL, `category_21_text` TEXT, `category_fa_text` TEXT, `category_si_text` TEXT, `category_42_text` TEXT, `no_category_text` TEXT, `applicable_time` INTEGER NOT NULL DEFAULT 0, `logo_address` TEXT, `text_online` TEXT, `coupon_devaluation_options` TEXT, PRIMARY KEY(`c_id`))");
                // The key (cw_id, index) lets one coupon hold several websites, one per index
                // value. index is an SQL keyword and works as a column name only because it is
                // quoted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponWebsiteTable` (`cw_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `website` TEXT NOT NULL, PRIMARY KEY(`cw_id`, `index`), FOREIGN KEY(`cw_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single row. Running creation
                // again overwrites the stored hash instead of failing on the key. Each schema
                // writes its own hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c974de2f8ca4d8488078a33349f7aa8f')");
                break;
            default:
                db.execSQL("CREATE TABLE IF NOT EXISTS `osw_geodb_lite` (`_id` INTEGER NOT NULL, `geo_zip` TEXT NOT NULL, `geo_lon` REAL NOT NULL, `geo_lat` REAL NOT NULL, `geo_name` TEXT NOT NULL, `geo_country` TEXT NOT NULL, `geo_population` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92c7581353325ee413c940dfe6c90d1c')");
                break;
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        switch (dbIndex) {
            case 0: {
                // IF EXISTS lets dropping succeed even when some tables were never created.
                db.execSQL("DROP TABLE IF EXISTS `CouponTable`");
                db.execSQL("DROP TABLE IF EXISTS `CouponDetailTable`");
                db.execSQL("DROP TABLE IF EXISTS `CouponGalleryTable`");
                db.execSQL("DROP TABLE IF EXISTS `CouponSpecialtiesJoin`");
                db.execSQL("DROP TABLE IF EXISTS `CountrySpecialtiesTable`");
                db.execSQL("DROP TABLE IF EXISTS `AmenitiesTable`");
                db.execSQL("DROP TABLE IF EXISTS `CouponAmenitiesJoin`");
                db.execSQL("DROP TABLE IF EXISTS `VoteTable`");
                db.execSQL("DROP TABLE IF EXISTS `ProgressiveOnBoardingTip`");
                db.execSQL("DROP TABLE IF EXISTS `PaymentTable`");
                db.execSQL("DROP TABLE IF EXISTS `OfflineCouponTable`");
                db.execSQL("DROP TABLE IF EXISTS `CouponWebsiteTable`");
                // callbacks is null when none were registered, and the loop is then skipped.
                List callbacks = ((CouponDatabase_Impl) database).callbacks;
                if (callbacks != null) {
                    // only null-checks each registered callback
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                    }
                }
                break;
            }
            default: {
                db.execSQL("DROP TABLE IF EXISTS `osw_geodb_lite`");
                List callbacks = ((GeoDatabase_Impl) database).callbacks;
                if (callbacks != null) {
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List callbacks;
        switch (dbIndex) {
            case 0:
                callbacks = ((CouponDatabase_Impl) database).callbacks;
                if (callbacks != null) {
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                        // Each callback goes to a newly created single-thread executor. onCreate
                        // therefore returns before the callbacks run, and their order relative to
                        // each other is not fixed.
                        Executors.newSingleThreadExecutor().execute(new OpenCallbackTask(callback, 4));
                    }
                }
                break;
            default:
                callbacks = ((GeoDatabase_Impl) database).callbacks;
                if (callbacks != null) {
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                        Executors.newSingleThreadExecutor().execute(new OpenCallbackTask(callback, 4));
                    }
                }
                break;
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        List callbacks;
        switch (this.dbIndex) {
            case 0:
                ((CouponDatabase_Impl) this.database).sqliteDatabase = db;
                // SQLite leaves foreign-key enforcement off on each new connection, so this runs
                // on every open, not only at creation. Without it none of the ON DELETE CASCADE
                // clauses in the coupon schema take effect. The geo schema declares no foreign
                // keys and skips this step.
                db.execSQL("PRAGMA foreign_keys = ON");
                ((CouponDatabase_Impl) this.database).initInvalidationTracker(db);
                callbacks = ((CouponDatabase_Impl) this.database).callbacks;
                if (callbacks != null) {
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                    }
                }
                break;
            default:
                ((GeoDatabase_Impl) this.database).sqliteDatabase = db;
                ((GeoDatabase_Impl) this.database).initInvalidationTracker(db);
                callbacks = ((GeoDatabase_Impl) this.database).callbacks;
                if (callbacks != null) {
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                    }
                }
                break;
        }
    }

    /**
     * Neither schema needs a step before migration.
     */
    @Override
    public final void onPreMigrate() {
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        // Both schemas take the same post-migration step.
        switch (dbIndex) {
            case 0:
                CompatUtils.dropFtsSyncTriggers(db);
                break;
            default:
                CompatUtils.dropFtsSyncTriggers(db);
                break;
        }
    }

    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        ValidationResult result;
        switch (dbIndex) {
            case 0:
                result = validateCouponSchema(db);
                break;
            default:
                HashMap columns = new HashMap(7);
                // Each entry has to match the CREATE statement for osw_geodb_lite column by
                // column: declared type, the NOT NULL flag, and key position 1 for _id, 0 for the
                // rest.
                columns.put("_id", new ColumnInfo("_id", "INTEGER", true, 1, (String)null, 1));
                columns.put("geo_zip", new ColumnInfo("geo_zip", "TEXT", true, 0, (String)null, 1));
                columns.put("geo_lon", new ColumnInfo("geo_lon", "REAL", true, 0, (String)null, 1));
                columns.put("geo_lat", new ColumnInfo("geo_lat", "REAL", true, 0, (String)null, 1));
                columns.put("geo_name", new ColumnInfo("geo_name", "TEXT", true, 0, (String)null, 1));
                columns.put("geo_country", new ColumnInfo("geo_country", "TEXT", true, 0, (String)null, 1));
                columns.put("geo_population", new ColumnInfo("geo_population", "INTEGER", true, 0, (String)null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("osw_geodb_lite", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "osw_geodb_lite");
                // The whole table description is compared at once. An extra column, a changed type
                // or a lost NOT NULL all make validation fail.
                if(!expected.equals(found)) {
                    result = new ValidationResult("osw_geodb_lite(de.elvano.mgmobile.geoDb.GeoTable).\n Expected:\n" + expected + "\n Found:\n" + found, false);
                } else {
                    result = new ValidationResult((String)null, true);
                }
                break;
        }
        return result;
    }

    /**
     * This checks the twelve coupon tables in creation order and returns at the first mismatch, so
     * later tables go unchecked once one fails. A passing result needs all twelve to match.
     */
    private static ValidationResult validateCouponSchema(SupportSQLiteDatabase db) {
        // 40 is the column count. As a HashMap capacity it is only a sizing hint, so adding a
        // column needs a new entry here, not a new number.
        HashMap columns = new HashMap(40);
        columns.put("c_id", new ColumnInfo("c_id", "INTEGER", true, 1, (String)null, 1));
        columns.put("current_sector", new ColumnInfo("current_sector", "INTEGER", true, 0, (String)null, 1));
        // false mirrors a column declared without NOT NULL; the flag must follow the CREATE
        // statement for every column.
        columns.put("coupon_name", new ColumnInfo("coupon_name", "TEXT", false, 0, (String)null, 1));
        columns.put("seo_name", new ColumnInfo("seo_name", "TEXT", false, 0, (String)null, 1));
        columns.put("street", new ColumnInfo("street", "TEXT", false, 0, (String)null, 1));
        columns.put("zip_code", new ColumnInfo("zip_code", "TEXT", false, 0, (String)null, 1));
        columns.put("city", new ColumnInfo("city", "TEXT", false, 0, (String)null, 1));
        columns.put("rating", new ColumnInfo("rating", "REAL", true, 0, (String)null, 1));
        columns.put("rating_count", new ColumnInfo("rating_count", "INTEGER", true, 0, (String)null, 1));
        columns.put("distance", new ColumnInfo("distance", "INTEGER", true, 0, (String)null, 1));
        columns.put("price", new ColumnInfo("price", "REAL", true, 0, (String)null, 1));
        columns.put("old_price", new ColumnInfo("old_price", "REAL", true, 0, (String)null, 1));
        columns.put("is_category_21", new ColumnInfo("is_category_21", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_category_fa", new ColumnInfo("is_category_fa", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_category_si", new ColumnInfo("is_category_si", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_category_42", new ColumnInfo("is_category_42", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_category_pickup", new ColumnInfo("is_category_pickup", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_category_delivery", new ColumnInfo("is_category_delivery", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_applicable", new ColumnInfo("is_applicable", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_normal", new ColumnInfo("is_normal", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_online", new ColumnInfo("is_online", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_new", new ColumnInfo("is_new", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_buyable", new ColumnInfo("is_buyable", "INTEGER", true, 0, (String)null, 1));
        columns.put("code_checksum", new ColumnInfo("code_checksum", "TEXT", false, 0, (String)null, 1));
        columns.put("code_hash", new ColumnInfo("code_hash", "TEXT", false, 0, (String)null, 1));
        columns.put("code_value", new ColumnInfo("code_value", "TEXT", false, 0, (String)null, 1));
        columns.put("code_time", new ColumnInfo("code_time", "INTEGER", true, 0, (String)null, 1));
        columns.put("time_valid", new ColumnInfo("time_valid", "INTEGER", true, 0, (String)null, 1));
        columns.put("watchlist_time", new ColumnInfo("watchlist_time", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_public", new ColumnInfo("is_public", "INTEGER", true, 0, (String)null, 1));
        columns.put("max_saving", new ColumnInfo("max_saving", "REAL", true, 0, (String)null, 1));
        columns.put("category_21_text", new ColumnInfo("category_21_text", "TEXT", false, 0, (String)null, 1));
        columns.put("category_fa_text", new ColumnInfo("category_fa_text", "TEXT", false, 0, (String)null, 1));
        columns.put("category_si_text", new ColumnInfo("category_si_text", "TEXT", false, 0, (String)null, 1));
        columns.put("category_42_text", new ColumnInfo("category_42_text", "TEXT", false, 0, (String)null, 1));
        columns.put("no_category_text", new ColumnInfo("no_category_text", "TEXT", false, 0, (String)null, 1));
        // The "0" default mirrors DEFAULT 0 in the CREATE statement. Dropping it from either side
        // makes validation fail.
        columns.put("applicable_time", new ColumnInfo("applicable_time", "INTEGER", true, 0, "0", 1));
        columns.put("logo_address", new ColumnInfo("logo_address", "TEXT", false, 0, (String)null, 1));
        columns.put("text_online", new ColumnInfo("text_online", "TEXT", false, 0, (String)null, 1));
        columns.put("coupon_devaluation_options", new ColumnInfo("coupon_devaluation_options", "TEXT", false, 0, (String)null, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        TableInfo expected = new TableInfo("CouponTable", columns, foreignKeys, indices);
        TableInfo found = TableInfo.read(db, "CouponTable");
        if(!expected.equals(found)) {
            return new ValidationResult("CouponTable(de.elvano.mgmobile.db.tables.CouponTable).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        columns = new HashMap(17);
        columns.put("cd_id", new ColumnInfo("cd_id", "INTEGER", true, 1, null, 1));
        columns.put("vmg_id", new ColumnInfo("vmg_id", "TEXT", false, 0, null, 1));
        columns.put("block_day", new ColumnInfo("block_day", "INTEGER", true, 0, null, 1));
        columns.put("opening_hours", new ColumnInfo("opening_hours", "TEXT", false, 0, null, 1));
        columns.put("description", new ColumnInfo("description", "TEXT", false, 0, null, 1));
        columns.put("phone", new ColumnInfo("phone", "TEXT", false, 0, null, 1));
        columns.put("email", new ColumnInfo("email", "TEXT", false, 0, null, 1));
        columns.put("longitude", new ColumnInfo("longitude", "REAL", true, 0, null, 1));
        columns.put("latitude", new ColumnInfo("latitude", "REAL", true, 0, null, 1));
        columns.put("available_at_time", new ColumnInfo("available_at_time", "INTEGER", true, 0, null, 1));
        columns.put("is_voting_available", new ColumnInfo("is_voting_available", "INTEGER", true, 0, null, 1));
        columns.put("is_bought", new ColumnInfo("is_bought", "INTEGER", true, 0, null, 1));
        columns.put("valid_to_after_buy", new ColumnInfo("valid_to_after_buy", "TEXT", false, 0, null, 1));
        columns.put("available_at_after_buy_time", new ColumnInfo("available_at_after_buy_time", "INTEGER", true, 0, null, 1));
        columns.put("code_devaluated_time", new ColumnInfo("code_devaluated_time", "INTEGER", true, 0, null, 1));
        // hasPin and validTo carry DEFAULT 0 in the CREATE statement, hence "0" here.
        columns.put("hasPin", new ColumnInfo("hasPin", "INTEGER", true, 0, "0", 1));
        columns.put("validTo", new ColumnInfo("validTo", "INTEGER", true, 0, "0", 1));
        foreignKeys = new HashSet(1);
        // CASCADE and NO ACTION mirror ON DELETE CASCADE and ON UPDATE NO ACTION. The column lists
        // pair cd_id with c_id in order.
        foreignKeys.add(new ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("cd_id"), Arrays.asList("c_id")));
        indices = new HashSet(0);
        expected = new TableInfo("CouponDetailTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CouponDetailTable");
        if (!expected.equals(found)) {
            return new ValidationResult("CouponDetailTable(de.elvano.mgmobile.db.tables.CouponDetailTable).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        columns = new HashMap(4);
        // Positions 1 and 2 follow PRIMARY KEY(coupon_id, thumb_address). A column outside the key
        // has position 0, and swapping the key order in SQL means swapping these numbers.
        columns.put("coupon_id", new ColumnInfo("coupon_id", "INTEGER", true, 1, null, 1));
        columns.put("thumb_address", new ColumnInfo("thumb_address", "TEXT", true, 2, null, 1));
        columns.put("address", new ColumnInfo("address", "TEXT", false, 0, null, 1));
        columns.put("copyright", new ColumnInfo("copyright", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet(1);
        foreignKeys.add(new ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("coupon_id"), Arrays.asList("c_id")));
        indices = new HashSet(0);
        expected = new TableInfo("CouponGalleryTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CouponGalleryTable");
        if (!expected.equals(found)) {
            return new ValidationResult("CouponGalleryTable(de.elvano.mgmobile.db.tables.CouponGalleryTable).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        columns = new HashMap(2);
        columns.put("coupon_id", new ColumnInfo("coupon_id", "INTEGER", true, 1, null, 1));
        columns.put("country_specialties_id", new ColumnInfo("country_specialties_id", "INTEGER", true, 2, null, 1));
        foreignKeys = new HashSet(2);
        foreignKeys.add(new ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("coupon_id"), Arrays.asList("c_id")));
        // A table with two foreign keys lists both; the set is compared as a whole, so a missing
        // or extra key fails.
        foreignKeys.add(new ForeignKey("CountrySpecialtiesTable", "CASCADE", "NO ACTION", Arrays.asList("country_specialties_id"), Arrays.asList("cs_id")));
        indices = new HashSet(1);
        // false marks a plain index, matching CREATE INDEX without UNIQUE. The name must equal the
        // one used in the CREATE INDEX statement.
        indices.add(new IndexInfo("index_CouponSpecialtiesJoin_country_specialties_id", false, Arrays.asList("country_specialties_id"), Arrays.asList("ASC")));
        expected = new TableInfo("CouponSpecialtiesJoin", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CouponSpecialtiesJoin");
        if (!expected.equals(found)) {
            return new ValidationResult("CouponSpecialtiesJoin(de.elvano.mgmobile.db.tables.CouponSpecialtiesJoin).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        columns = new HashMap(3);
        // cs_id is expected as INTEGER, NOT NULL and key position 1, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL.
        columns.put("cs_id", new ColumnInfo("cs_id", "INTEGER", true, 1, null, 1));
        columns.put("specialty_name", new ColumnInfo("specialty_name", "TEXT", false, 0, null, 1));
        columns.put("flag_svg", new ColumnInfo("flag_svg", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet(0);
        indices = new HashSet(1);
        // true matches CREATE UNIQUE INDEX; a plain index under the same name would fail
        // validation.
        indices.add(new IndexInfo("index_CountrySpecialtiesTable_specialty_name", true, Arrays.asList("specialty_name"), Arrays.asList("ASC")));
        expected = new TableInfo("CountrySpecialtiesTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CountrySpecialtiesTable");
        if (!expected.equals(found)) {
            return new ValidationResult("CountrySpecialtiesTable(de.elvano.mgmobile.db.tables.CountrySpecialtiesTable).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        columns = new HashMap(2);
        columns.put("am_id", new ColumnInfo("am_id", "INTEGER", true, 1, null, 1));
        columns.put("amenity_identifier", new ColumnInfo("amenity_identifier", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet(0);
        indices = new HashSet(1);
        indices.add(new IndexInfo("index_AmenitiesTable_amenity_identifier", true, Arrays.asList("amenity_identifier"), Arrays.asList("ASC")));
        expected = new TableInfo("AmenitiesTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "AmenitiesTable");
        if (!expected.equals(found)) {
            return new ValidationResult("AmenitiesTable(de.elvano.mgmobile.db.tables.AmenitiesTable).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        columns = new HashMap(2);
        columns.put("coupon_id", new ColumnInfo("coupon_id", "INTEGER", true, 1, null, 1));
        columns.put("amenities_id", new ColumnInfo("amenities_id", "INTEGER", true, 2, null, 1));
        foreignKeys = new HashSet(2);
        foreignKeys.add(new ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("coupon_id"), Arrays.asList("c_id")));
        foreignKeys.add(new ForeignKey("AmenitiesTable", "CASCADE", "NO ACTION", Arrays.asList("amenities_id"), Arrays.asList("am_id")));
        indices = new HashSet(1);
        indices.add(new IndexInfo("index_CouponAmenitiesJoin_amenities_id", false, Arrays.asList("amenities_id"), Arrays.asList("ASC")));
        expected = new TableInfo("CouponAmenitiesJoin", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CouponAmenitiesJoin");
        if (!expected.equals(found)) {
            return new ValidationResult("CouponAmenitiesJoin(de.elvano.mgmobile.db.tables.CouponAmenitiesJoin).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        columns = new HashMap(2);
        columns.put("coupon_id", new ColumnInfo("coupon_id", "INTEGER", true, 1, null, 1));
        columns.put("vote", new ColumnInfo("vote", "REAL", true, 0, null, 1));
        foreignKeys = new HashSet(1);
        foreignKeys.add(new ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("coupon_id"), Arrays.asList("c_id")));
        indices = new HashSet(0);
        expected = new TableInfo("VoteTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "VoteTable");
        if (!expected.equals(found)) {
            return new ValidationResult("VoteTable(de.elvano.mgmobile.db.tables.VoteTable).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        columns = new HashMap(2);
        // tip_identifier is a TEXT key, so it is NOT NULL with position 1, as declared.
        columns.put("tip_identifier", new ColumnInfo("tip_identifier", "TEXT", true, 1, null, 1));
        columns.put("show_tip", new ColumnInfo("show_tip", "INTEGER", true, 0, null, 1));
        foreignKeys = new HashSet(0);
        indices = new HashSet(0);
        expected = new TableInfo("ProgressiveOnBoardingTip", columns, foreignKeys, indices);
        found = TableInfo.read(db, "ProgressiveOnBoardingTip");
        if (!expected.equals(found)) {
            return new ValidationResult("ProgressiveOnBoardingTip(de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        columns = new HashMap(7);
        columns.put("bs_id", new ColumnInfo("bs_id", "INTEGER", true, 1, null, 1));
        // coupon_id is NOT NULL but has position 0, since this table is keyed on bs_id alone and
        // has no foreign key.
        columns.put("coupon_id", new ColumnInfo("coupon_id", "INTEGER", true, 0, null, 1));
        columns.put("payment_date", new ColumnInfo("payment_date", "INTEGER", true, 0, null, 1));
        columns.put("payment_service", new ColumnInfo("payment_service", "TEXT", false, 0, null, 1));
        columns.put("payment_value", new ColumnInfo("payment_value", "REAL", true, 0, null, 1));
        columns.put("payment_typ", new ColumnInfo("payment_typ", "INTEGER", true, 0, null, 1));
        columns.put("is_public", new ColumnInfo("is_public", "INTEGER", true, 0, null, 1));
        foreignKeys = new HashSet(0);
        indices = new HashSet(0);
        expected = new TableInfo("PaymentTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "PaymentTable");
        if (!expected.equals(found)) {
            return new ValidationResult("PaymentTable(de.elvano.mgmobile.db.tables.PaymentTable).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        // OfflineCouponTable is checked against the same 40 columns as CouponTable, with no
        // foreign keys and no indices.
        columns = new HashMap(40);
        columns.put("c_id", new ColumnInfo("c_id", "INTEGER", true, 1, null, 1));
        columns.put("current_sector", new ColumnInfo("current_sector", "INTEGER", true, 0, null, 1));
        columns.put("coupon_name", new ColumnInfo("coupon_name", "TEXT", false, 0, null, 1));
        columns.put("seo_name", new ColumnInfo("seo_name", "TEXT", false, 0, null, 1));
        columns.put("street", new ColumnInfo("street", "TEXT", false, 0, null, 1));
        columns.put("zip_code", new ColumnInfo("zip_code", "TEXT", false, 0, null, 1));
        columns.put("city", new ColumnInfo("city", "TEXT", false, 0, null, 1));
        columns.put("rating", new ColumnInfo("rating", "REAL", true, 0, null, 1));
        columns.put("rating_count", new ColumnInfo("rating_count", "INTEGER", true, 0, null, 1));
        columns.put("distance", new ColumnInfo("distance", "INTEGER", true, 0, null, 1));
        columns.put("price", new ColumnInfo("price", "REAL", true, 0, null, 1));
        columns.put("old_price", new ColumnInfo("old_price", "REAL", true, 0, null, 1));
        columns.put("is_category_21", new ColumnInfo("is_category_21", "INTEGER", true, 0, null, 1));
        columns.put("is_category_fa", new ColumnInfo("is_category_fa", "INTEGER", true, 0, null, 1));
        columns.put("is_category_si", new ColumnInfo("is_category_si", "INTEGER", true, 0, null, 1));
        columns.put("is_category_42", new ColumnInfo("is_category_42", "INTEGER", true, 0, null, 1));
        columns.put("is_category_pickup", new ColumnInfo("is_category_pickup", "INTEGER", true, 0, null, 1));
        columns.put("is_category_delivery", new ColumnInfo("is_category_delivery", "INTEGER", true, 0, null, 1));
        columns.put("is_applicable", new ColumnInfo("is_applicable", "INTEGER", true, 0, null, 1));
        columns.put("is_normal", new ColumnInfo("is_normal", "INTEGER", true, 0, null, 1));
        columns.put("is_online", new ColumnInfo("is_online", "INTEGER", true, 0, null, 1));
        columns.put("is_new", new ColumnInfo("is_new", "INTEGER", true, 0, null, 1));
        columns.put("is_buyable", new ColumnInfo("is_buyable", "INTEGER", true, 0, null, 1));
        columns.put("code_checksum", new ColumnInfo("code_checksum", "TEXT", false, 0, null, 1));
        columns.put("code_hash", new ColumnInfo("code_hash", "TEXT", false, 0, null, 1));
        columns.put("code_value", new ColumnInfo("code_value", "TEXT", false, 0, null, 1));
        columns.put("code_time", new ColumnInfo("code_time", "INTEGER", true, 0, null, 1));
        columns.put("time_valid", new ColumnInfo("time_valid", "INTEGER", true, 0, null, 1));
        columns.put("watchlist_time", new ColumnInfo("watchlist_time", "INTEGER", true, 0, null, 1));
        columns.put("is_public", new ColumnInfo("is_public", "INTEGER", true, 0, null, 1));
        columns.put("max_saving", new ColumnInfo("max_saving", "REAL", true, 0, null, 1));
        columns.put("category_21_text", new ColumnInfo("category_21_text", "TEXT", false, 0, null, 1));
        columns.put("category_fa_text", new ColumnInfo("category_fa_text", "TEXT", false, 0, null, 1));
        columns.put("category_si_text", new ColumnInfo("category_si_text", "TEXT", false, 0, null, 1));
        columns.put("category_42_text", new ColumnInfo("category_42_text", "TEXT", false, 0, null, 1));
        columns.put("no_category_text", new ColumnInfo("no_category_text", "TEXT", false, 0, null, 1));
        columns.put("applicable_time", new ColumnInfo("applicable_time", "INTEGER", true, 0, "0", 1));
        columns.put("logo_address", new ColumnInfo("logo_address", "TEXT", false, 0, null, 1));
        columns.put("text_online", new ColumnInfo("text_online", "TEXT", false, 0, null, 1));
        columns.put("coupon_devaluation_options", new ColumnInfo("coupon_devaluation_options", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet(0);
        indices = new HashSet(0);
        expected = new TableInfo("OfflineCouponTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "OfflineCouponTable");
        if (!expected.equals(found)) {
            return new ValidationResult("OfflineCouponTable(de.elvano.mgmobile.db.tables.OfflineCouponTable).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }

        columns = new HashMap(3);
        columns.put("cw_id", new ColumnInfo("cw_id", "INTEGER", true, 1, null, 1));
        // index is named bare here; the backquotes are needed only in SQL.
        columns.put("index", new ColumnInfo("index", "INTEGER", true, 2, null, 1));
        // website is NOT NULL, unlike most TEXT columns in this schema.
        columns.put("website", new ColumnInfo("website", "TEXT", true, 0, null, 1));
        foreignKeys = new HashSet(1);
        foreignKeys.add(new ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("cw_id"), Arrays.asList("c_id")));
        indices = new HashSet(0);
        expected = new TableInfo("CouponWebsiteTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CouponWebsiteTable");
        if (!expected.equals(found)) {
            return new ValidationResult("CouponWebsiteTable(de.elvano.mgmobile.db.tables.CouponWebsiteTable).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }
        // Reached only when all twelve tables match.
        return new ValidationResult((String) null, true);
    }
}
