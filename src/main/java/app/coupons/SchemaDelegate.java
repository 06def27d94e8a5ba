/*
 * Provides Room's open helper with the schema work for two separate SQLite databases, picked by
 * dbIndex: 0 selects the coupon database with twelve tables, and any other value selects a geo
 * database with one table. Room's helper drives the calls: createAllTables and then onCreate for a
 * new file, onValidateSchema to compare the tables on disk with the expected TableInfo,
 * dropAllTables when it recreates the file, and onOpen for each opened connection. Every branch
 * casts the shared database field to CouponDatabase_Impl or GeoDatabase_Impl, so dbIndex and the
 * instance passed in must belong to the same database.
 */
package app.coupons;

import de.elvano.mgmobile.db.CouponDatabase_Impl;
import de.elvano.mgmobile.geoDb.GeoDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A single delegate class serves both databases by switching on dbIndex in every overridden
 * method. The switches use only case 0 and default, so any nonzero index, whether 1, 7 or -1,
 * takes the geo branch.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Selects the schema: 0 is the coupon schema and any other value is the geo schema. It is
     * final, so one delegate never changes schema after construction.
     */
    public final int dbIndex;
    /**
     * Cast to CouponDatabase_Impl when dbIndex is 0 and to GeoDatabase_Impl otherwise. If the
     * instance does not match the index, dropAllTables, onCreate and onOpen throw
     * ClassCastException.
     */
    public final RoomDatabase database;

    /**
     * The caller must pass a version and index that belong to the same schema. Room compares the
     * version with the one stored in the file to decide between creating, migrating or just
     * validating.
     */
    public SchemaDelegate(RoomDatabase database, int version, int dbIndex) {
        // The version goes to RoomOpenHelper.Delegate, which Room reads when it checks whether the
        // file needs an upgrade.
        super(version);
        this.dbIndex = dbIndex;
        this.database = database;
    }

    /**
     * Runs only when the file is new, before onCreate, inside Room's creation transaction. Each
     * statement uses IF NOT EXISTS, so running it again over tables that already exist leaves them
     * and their rows in place.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Case 0 builds the coupon schema and every other index builds the geo schema. The DDL
        // here must match the TableInfo built in onValidateSchema, or the first open after
        // creation fails validation.
        switch (dbIndex) {
            case 0:
                // The primary key c_id is the parent key for most foreign keys in this schema.
                // applicable_time has DEFAULT 0, which validateCouponSchema checks as the default
                // string "0".
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponTable` (`c_id` INTEGER NOT NULL, `current_sector` INTEGER NOT NULL, `coupon_name` TEXT, `seo_name` TEXT, `street` TEXT, `zip_code` TEXT, `city` TEXT, `rating` REAL NOT NULL, `rating_count` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `price` REAL NOT NULL, `old_price` REAL NOT NULL, `is_category_21` INTEGER NOT NULL, `is_category_fa` INTEGER NOT NULL, `is_category_si` INTEGER NOT NULL, `is_category_42` INTEGER NOT NULL, `is_category_pickup` INTEGER NOT NULL, `is_category_delivery` INTEGER NOT NULL, `is_applicable` INTEGER NOT NULL, `is_normal` INTEGER NOT NULL, `is_online` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_buyable` INTEGER NOT NULL, `code_checksum` TEXT, `code_hash` TEXT, `code_value` TEXT, `code_time` INTEGER NOT NULL, `time_valid` INTEGER NOT NULL, `watchlist_time` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `max_saving` REAL NOT NULL, `category_21_text` TEXT, `category_fa_text` TEXT, `category_si_text` TEXT, `category_42_text` TEXT, `no_category_text` TEXT, `applicable_time` INTEGER NOT NULL DEFAULT 0, `logo_address` TEXT, `text_online` TEXT, `coupon_devaluation_options` TEXT, PRIMARY KEY(`c_id`))");
                // cd_id is both the primary key and a foreign key to CouponTable.c_id, so each
                // coupon has at most one detail row. DEFERRABLE INITIALLY DEFERRED delays the
                // reference check until commit, so inside one transaction a detail row may be
                // written before its coupon row exists. Deleting a coupon deletes its detail row
                // through ON DELETE CASCADE.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponDetailTable` (`cd_id` INTEGER NOT NULL, `vmg_id` TEXT, `block_day` INTEGER NOT NULL, `opening_hours` TEXT, `description` TEXT, `phone` TEXT, `email` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `available_at_time` INTEGER NOT NULL, `is_voting_available` INTEGER NOT NULL, `is_bought` INTEGER NOT NULL, `valid_to_after_buy` TEXT, `available_at_after_buy_time` INTEGER NOT NULL, `code_devaluated_time` INTEGER NOT NULL, `hasPin` INTEGER NOT NULL DEFAULT 0, `validTo` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`cd_id`), FOREIGN KEY(`cd_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                // The composite key (coupon_id, thumb_address) allows many gallery rows per coupon
                // but only one per thumbnail address. thumb_address is NOT NULL because it is part
                // of the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponGalleryTable` (`coupon_id` INTEGER NOT NULL, `thumb_address` TEXT NOT NULL, `address` TEXT, `copyright` TEXT, PRIMARY KEY(`coupon_id`, `thumb_address`), FOREIGN KEY(`coupon_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This statement references CountrySpecialtiesTable before that table is created
                // on the next lines. SQLite accepts that, because it checks foreign key targets
                // only when rows change, not at CREATE time.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponSpecialtiesJoin` (`coupon_id` INTEGER NOT NULL, `country_specialties_id` INTEGER NOT NULL, PRIMARY KEY(`coupon_id`, `country_specialties_id`), FOREIGN KEY(`coupon_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`country_specialties_id`) REFERENCES `CountrySpecialtiesTable`(`cs_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The non-unique index on the second key column speeds up lookups and cascades
                // coming from the specialty side. The primary key index already covers lookups
                // that start from coupon_id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_CouponSpecialtiesJoin_country_specialties_id` ON `CouponSpecialtiesJoin` (`country_specialties_id`)");
                // AUTOINCREMENT makes SQLite track the largest cs_id in its sequence table, so ids
                // of deleted rows are not handed out again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CountrySpecialtiesTable` (`cs_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `specialty_name` TEXT, `flag_svg` TEXT)");
                // The unique index makes specialty_name a natural key. Because the column allows
                // NULL and SQLite treats each NULL as distinct, several rows with a NULL name can
                // still coexist.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CountrySpecialtiesTable_specialty_name` ON `CountrySpecialtiesTable` (`specialty_name`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `AmenitiesTable` (`am_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amenity_identifier` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AmenitiesTable_amenity_identifier` ON `AmenitiesTable` (`amenity_identifier`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponAmenitiesJoin` (`coupon_id` INTEGER NOT NULL, `amenities_id` INTEGER NOT NULL, PRIMARY KEY(`coupon_id`, `amenities_id`), FOREIGN KEY(`coupon_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`amenities_id`) REFERENCES `AmenitiesTable`(`am_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_CouponAmenitiesJoin_amenities_id` ON `CouponAmenitiesJoin` (`amenities_id`)");
                // Holds at most one vote per coupon. Like the detail table, its foreign key is
                // deferred to commit and cascades on coupon deletion.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VoteTable` (`coupon_id` INTEGER NOT NULL, `vote` REAL NOT NULL, PRIMARY KEY(`coupon_id`), FOREIGN KEY(`coupon_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProgressiveOnBoardingTip` (`tip_identifier` TEXT NOT NULL, `show_tip` INTEGER NOT NULL, PRIMARY KEY(`tip_identifier`))");
                // coupon_id here carries no foreign key, so payment rows stay in place when their
                // coupon row is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentTable` (`bs_id` INTEGER NOT NULL, `coupon_id` INTEGER NOT NULL, `payment_date` INTEGER NOT NULL, `payment_service` TEXT, `payment_value` REAL NOT NULL, `payment_typ` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, PRIMARY KEY(`bs_id`))");
                // Column for column this is the same layout as CouponTable, but it has no foreign
                // keys and no table references it. Deleting from CouponTable therefore never
                // cascades into it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineCouponTable` (`c_id` INTEGER NOT NULL, `current_sector` INTEGER NOT NULL, `coupon_name` TEXT, `seo_name` TEXT, `street` TEXT, `zip_code` TEXT, `city` TEXT, `rating` REAL NOT NULL, `rating_count` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `price` REAL NOT NULL, `old_price` REAL NOT NULL, `is_category_21` INTEGER NOT NULL, `is_category_fa` INTEGER NOT NULL, `is_category_si` INTEGER NOT NULL, `is_category_42` INTEGER NOT NULL, `is_category_pickup` INTEGER NOT NULL, `is_category_delivery` INTEGER NOT NULL, `is_applicable` INTEGER NOT NULL, `is_normal` INTEGER NOT NULL, `is_online` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_buyable` INTEGER NOT NULL, `code_checksum` TEXT, `code_hash` TEXT, `code_value` TEXT, `code_time` INTEGER NOT NULL, `time_valid` INTEGER NOT NULL, `watchlist_time` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `max_saving` REAL NOT NULL, `category_21_text` TEXT, `category_fa_text` TEXT, `category_si_text` TEXT, `category_42_text` TEXT, `no_category_text` TEXT, `applicable_time` INTEGER NOT NULL DEFAULT 0, `logo_address` TEXT, `text_online` TEXT, `coupon_devaluation_options` TEXT, PRIMARY KEY(`c_id`))");
                // `index` is an SQL keyword, so the backticks are required for the column name.
                // The key (cw_id, index) gives each coupon an ordered list of websites.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponWebsiteTable` (`cw_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `website` TEXT NOT NULL, PRIMARY KEY(`cw_id`, `index`), FOREIGN KEY(`cw_id`) REFERENCES `CouponTable`(`c_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Room keeps its identity hash in this single-row table. When opening an existing
                // file, it compares the stored hash with the one it expects before trusting the
                // schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 together with INSERT OR REPLACE keeps exactly one hash row,
                // even if creation runs over an existing table.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c974de2f8ca4d8488078a33349f7aa8f')");
                break;
            // Geo schema: one table with no foreign keys or indices, plus its own identity hash
            // row.
            default:
                // The integer key `_id` is declared NOT NULL and is the only primary key column.
                // That matches the Column(..., true, 1, ...) entry in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `osw_geodb_lite` (`_id` INTEGER NOT NULL, `geo_zip` TEXT NOT NULL, `geo_lon` REAL NOT NULL, `geo_lat` REAL NOT NULL, `geo_name` TEXT NOT NULL, `geo_country` TEXT NOT NULL, `geo_population` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92c7581353325ee413c940dfe6c90d1c')");
                break;
        }
    }

    /**
     * Room calls this when it recreates the file, either through a destructive fallback migration
     * or when validation fails without a migration path. After dropping the tables, Room calls
     * createAllTables.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Each branch drops only the tables of its own schema. room_master_table is not dropped
        // here; createAllTables later rewrites its hash row.
        switch (dbIndex) {
            case 0: {
                // Deleting the parent first is possible because DROP TABLE runs per table and the
                // child tables are dropped in the same pass. On an open connection with
                // foreign_keys ON, SQLite applies an implicit delete to rows that are still
                // referenced.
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
                // The registered callbacks are fetched only to run the null check already noted
                // inside the loop. No callback method is invoked during a drop.
                List callbacks = ((CouponDatabase_Impl) database).callbacks();
                if (callbacks != null) {
                    // only null-checks each registered callback
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                    }
                }
                break;
            }
            // Geo drop path: one table, and the same callback pass as the coupon branch.
            default: {
                db.execSQL("DROP TABLE IF EXISTS `osw_geodb_lite`");
                List callbacks = ((GeoDatabase_Impl) database).callbacks();
                if (callbacks != null) {
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                    }
                }
                break;
            }
        }
    }

    /**
     * Called once after createAllTables on a new file, before onOpen. The list order decides which
     * callback runs first.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List callbacks;
        switch (dbIndex) {
            case 0:
                // A null list means no callbacks were registered, and the loop is skipped.
                callbacks = ((CouponDatabase_Impl) database).callbacks();
                if (callbacks != null) {
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                        // Each callback sees the new database before onCreate returns, in the
                        // order they were registered.
                        callback.onCreate(db);
                    }
                }
                break;
            default:
                // The geo branch follows the same order with the GeoDatabase_Impl callbacks.
                callbacks = ((GeoDatabase_Impl) database).callbacks();
                if (callbacks != null) {
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                        callback.onCreate(db);
                    }
                }
                break;
        }
    }

    /**
     * Called each time Room opens a connection, after creation or migration has finished. The
     * steps run in a fixed order so callbacks always see a database that is fully configured.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        List callbacks;
        // Reads the same fields as the other methods, written here with explicit this qualifiers.
        switch (this.dbIndex) {
            case 0:
                ((CouponDatabase_Impl) this.database).setDatabase(db);
                db.execSQL("PRAGMA foreign_keys = ON");
                ((CouponDatabase_Impl) this.database).initInvalidationTracker(db);
                // Callbacks run last, after the tracker is initialised, so any queries they issue
                // are tracked.
                callbacks = ((CouponDatabase_Impl) this.database).callbacks();
                if (callbacks != null) {
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                        callback.onOpen(db);
                    }
                }
                break;
            default:
                ((GeoDatabase_Impl) this.database).setDatabase(db);
                ((GeoDatabase_Impl) this.database).initInvalidationTracker(db);
                // Same callback pass as the coupon branch, using the geo database's list.
                callbacks = ((GeoDatabase_Impl) this.database).callbacks();
                if (callbacks != null) {
                    for (Callback callback : (List<Callback>) callbacks) {
                        callback.getClass();
                        callback.onOpen(db);
                    }
                }
                break;
        }
    }

    /**
     * No work is needed before Room runs migrations for either schema.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Runs after migrations, before validation. DBUtil.dropFtsSyncTriggers removes Room's FTS
     * content-sync triggers from the migrated file, and both branches make this same call.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        switch (dbIndex) {
            case 0:
                DBUtil.dropFtsSyncTriggers(db);
                break;
            default:
                DBUtil.dropFtsSyncTriggers(db);
                break;
        }
    }

    /**
     * Room calls this to confirm that the tables on disk match the entities. A result with valid
     * set to false carries an expected-versus-found message, which Room reports as a failure to
     * open the file.
     */
    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        ValidationResult result;
        switch (dbIndex) {
            case 0:
                // The coupon schema has twelve tables, so its checks live in validateCouponSchema,
                // which returns at the first mismatch.
                result = validateCouponSchema(db);
                break;
            // Geo schema: only osw_geodb_lite is checked.
            default:
                // Maps column name to the expected Column. TableInfo equality compares these
                // entries with the columns SQLite reports for the table.
                HashMap columns = new HashMap(7);
                // Column arguments are name, declared type, notNull, primary key position and
                // default value, followed by a trailing int. Position 1 marks `_id` as the first
                // and only key column, and 0 means a column is not part of the key.
                columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, (String)null, 1));
                columns.put("geo_zip", new TableInfo.Column("geo_zip", "TEXT", true, 0, (String)null, 1));
                columns.put("geo_lon", new TableInfo.Column("geo_lon", "REAL", true, 0, (String)null, 1));
                columns.put("geo_lat", new TableInfo.Column("geo_lat", "REAL", true, 0, (String)null, 1));
                columns.put("geo_name", new TableInfo.Column("geo_name", "TEXT", true, 0, (String)null, 1));
                columns.put("geo_country", new TableInfo.Column("geo_country", "TEXT", true, 0, (String)null, 1));
                columns.put("geo_population", new TableInfo.Column("geo_population", "INTEGER", true, 0, (String)null, 1));
                // Empty sets mean the table must have no foreign keys and no indices. An extra
                // index added to the file later would make validation fail.
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("osw_geodb_lite", columns, foreignKeys, indices);
                // TableInfo.read queries SQLite for the table's columns, foreign keys and indices,
                // so the comparison reflects the file as it is on disk.
                TableInfo found = TableInfo.read(db, "osw_geodb_lite");
                // Any difference in a column's type, nullability, key position or default makes
                // the two unequal. For example, geo_zip stored as nullable TEXT would fail here.
                if(!expected.equals(found)) {
                    // The message shows both descriptions in full so the mismatched part can be
                    // spotted by comparing them.
                    result = new ValidationResult(false, "osw_geodb_lite(de.elvano.mgmobile.geoDb.GeoTable).\n Expected:\n" + expected + "\n Found:\n" + found);
                } else {
                    result = new ValidationResult(true, (String)null);
                }
                break;
        }
        return result;
    }

    /**
     * Checks the coupon tables one by one in creation order, reusing the columns, foreignKeys and
     * indices variables for each table. It returns the failure for the first table that differs
     * and returns success only after all twelve have matched.
     */
    private static ValidationResult validateCouponSchema(SupportSQLiteDatabase db) {
        // The initial capacity of 40 equals the number of CouponTable columns added below.
        HashMap columns = new HashMap(40);
        // c_id is primary key position 1 with notNull true, matching INTEGER NOT NULL and PRIMARY
        // KEY(`c_id`) in the DDL.
        columns.put("c_id", new TableInfo.Column("c_id", "INTEGER", true, 1, (String)null, 1));
        columns.put("current_sector", new TableInfo.Column("current_sector", "INTEGER", true, 0, (String)null, 1));
        columns.put("coupon_name", new TableInfo.Column("coupon_name", "TEXT", false, 0, (String)null, 1));
        columns.put("seo_name", new TableInfo.Column("seo_name", "TEXT", false, 0, (String)null, 1));
        columns.put("street", new TableInfo.Column("street", "TEXT", false, 0, (String)null, 1));
        columns.put("zip_code", new TableInfo.Column("zip_code", "TEXT", false, 0, (String)null, 1));
        columns.put("city", new TableInfo.Column("city", "TEXT", false, 0, (String)null, 1));
        columns.put("rating", new TableInfo.Column("rating", "REAL", true, 0, (String)null, 1));
        columns.put("rating_count", new TableInfo.Column("rating_count", "INTEGER", true, 0, (String)null, 1));
        columns.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, (String)null, 1));
        columns.put("price", new TableInfo.Column("price", "REAL", true, 0, (String)null, 1));
        columns.put("old_price", new TableInfo.Column("old_price", "REAL", true, 0, (String)null, 1));
        columns.put("is_category_21", new TableInfo.Column("is_category_21", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_category_fa", new TableInfo.Column("is_category_fa", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_category_si", new TableInfo.Column("is_category_si", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_category_42", new TableInfo.Column("is_category_42", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_category_pickup", new TableInfo.Column("is_category_pickup", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_category_delivery", new TableInfo.Column("is_category_delivery", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_applicable", new TableInfo.Column("is_applicable", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_normal", new TableInfo.Column("is_normal", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_online", new TableInfo.Column("is_online", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_buyable", new TableInfo.Column("is_buyable", "INTEGER", true, 0, (String)null, 1));
        columns.put("code_checksum", new TableInfo.Column("code_checksum", "TEXT", false, 0, (String)null, 1));
        columns.put("code_hash", new TableInfo.Column("code_hash", "TEXT", false, 0, (String)null, 1));
        columns.put("code_value", new TableInfo.Column("code_value", "TEXT", false, 0, (String)null, 1));
        columns.put("code_time", new TableInfo.Column("code_time", "INTEGER", true, 0, (String)null, 1));
        columns.put("time_valid", new TableInfo.Column("time_valid", "INTEGER", true, 0, (String)null, 1));
        columns.put("watchlist_time", new TableInfo.Column("watchlist_time", "INTEGER", true, 0, (String)null, 1));
        columns.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, (String)null, 1));
        columns.put("max_saving", new TableInfo.Column("max_saving", "REAL", true, 0, (String)null, 1));
        columns.put("category_21_text", new TableInfo.Column("category_21_text", "TEXT", false, 0, (String)null, 1));
        columns.put("category_fa_text", new TableInfo.Column("category_fa_text", "TEXT", false, 0, (String)null, 1));
        columns.put("category_si_text", new TableInfo.Column("category_si_text", "TEXT", false, 0, (String)null, 1));
        columns.put("category_42_text", new TableInfo.Column("category_42_text", "TEXT", false, 0, (String)null, 1));
        columns.put("no_category_text", new TableInfo.Column("no_category_text", "TEXT", false, 0, (String)null, 1));
        // The default string "0" must match DEFAULT 0 in the DDL. A file whose column was added
        // without that default would fail here.
        columns.put("applicable_time", new TableInfo.Column("applicable_time", "INTEGER", true, 0, "0", 1));
        columns.put("logo_address", new TableInfo.Column("logo_address", "TEXT", false, 0, (String)null, 1));
        columns.put("text_online", new TableInfo.Column("text_online", "TEXT", false, 0, (String)null, 1));
        columns.put("coupon_devaluation_options", new TableInfo.Column("coupon_devaluation_options", "TEXT", false, 0, (String)null, 1));
        // CouponTable is expected to have no foreign keys and no indices. It only serves as the
        // parent for the other tables.
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        TableInfo expected = new TableInfo("CouponTable", columns, foreignKeys, indices);
        // The found table is read fresh from the file for each table that is checked.
        TableInfo found = TableInfo.read(db, "CouponTable");
        // On a mismatch the method returns at once, so later tables are not examined. A single run
        // reports only the first broken table.
        if(!expected.equals(found)) {
            return new ValidationResult(false, "CouponTable(de.elvano.mgmobile.db.tables.CouponTable).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        // CouponDetailTable: 17 columns, two of them (hasPin and validTo) expecting DEFAULT 0 as
        // the default string "0".
        columns = new HashMap(17);
        columns.put("cd_id", new TableInfo.Column("cd_id", "INTEGER", true, 1, null, 1));
        columns.put("vmg_id", new TableInfo.Column("vmg_id", "TEXT", false, 0, null, 1));
        columns.put("block_day", new TableInfo.Column("block_day", "INTEGER", true, 0, null, 1));
        columns.put("opening_hours", new TableInfo.Column("opening_hours", "TEXT", false, 0, null, 1));
        columns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        columns.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        columns.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        columns.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        columns.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        columns.put("available_at_time", new TableInfo.Column("available_at_time", "INTEGER", true, 0, null, 1));
        columns.put("is_voting_available", new TableInfo.Column("is_voting_available", "INTEGER", true, 0, null, 1));
        columns.put("is_bought", new TableInfo.Column("is_bought", "INTEGER", true, 0, null, 1));
        columns.put("valid_to_after_buy", new TableInfo.Column("valid_to_after_buy", "TEXT", false, 0, null, 1));
        columns.put("available_at_after_buy_time", new TableInfo.Column("available_at_after_buy_time", "INTEGER", true, 0, null, 1));
        columns.put("code_devaluated_time", new TableInfo.Column("code_devaluated_time", "INTEGER", true, 0, null, 1));
        // The camelCase column names here must match the DDL exactly, because comparison goes by
        // column name.
        columns.put("hasPin", new TableInfo.Column("hasPin", "INTEGER", true, 0, "0", 1));
        columns.put("validTo", new TableInfo.Column("validTo", "INTEGER", true, 0, "0", 1));
        foreignKeys = new HashSet(1);
        // ForeignKey arguments are the referenced table, ON DELETE, ON UPDATE, local columns and
        // referenced columns. CASCADE and NO ACTION match the DDL, and the deferral clause of the
        // detail table does not appear among them.
        foreignKeys.add(new TableInfo.ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("cd_id"), Arrays.asList("c_id")));
        indices = new HashSet(0);
        expected = new TableInfo("CouponDetailTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CouponDetailTable");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "CouponDetailTable(de.elvano.mgmobile.db.tables.CouponDetailTable).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        columns = new HashMap(4);
        columns.put("coupon_id", new TableInfo.Column("coupon_id", "INTEGER", true, 1, null, 1));
        // Position 2 marks thumb_address as the second key column. PRIMARY KEY(`coupon_id`,
        // `thumb_address`) yields positions 1 and 2 in that order.
        columns.put("thumb_address", new TableInfo.Column("thumb_address", "TEXT", true, 2, null, 1));
        columns.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        columns.put("copyright", new TableInfo.Column("copyright", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet(1);
        foreignKeys.add(new TableInfo.ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("coupon_id"), Arrays.asList("c_id")));
        indices = new HashSet(0);
        expected = new TableInfo("CouponGalleryTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CouponGalleryTable");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "CouponGalleryTable(de.elvano.mgmobile.db.tables.CouponGalleryTable).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        columns = new HashMap(2);
        columns.put("coupon_id", new TableInfo.Column("coupon_id", "INTEGER", true, 1, null, 1));
        // The join table's composite key has coupon_id at position 1 and country_specialties_id at
        // position 2. Swapping the order in the DDL would change the positions and fail
        // validation.
        columns.put("country_specialties_id", new TableInfo.Column("country_specialties_id", "INTEGER", true, 2, null, 1));
        foreignKeys = new HashSet(2);
        foreignKeys.add(new TableInfo.ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("coupon_id"), Arrays.asList("c_id")));
        // This table has two foreign keys, one per key column. Deleting either a coupon or a
        // specialty removes the link rows.
        foreignKeys.add(new TableInfo.ForeignKey("CountrySpecialtiesTable", "CASCADE", "NO ACTION", Arrays.asList("country_specialties_id"), Arrays.asList("cs_id")));
        indices = new HashSet(1);
        // Index arguments are name, unique, columns and sort orders. The name must match the
        // CREATE INDEX statement exactly, and false marks it non-unique.
        indices.add(new TableInfo.Index("index_CouponSpecialtiesJoin_country_specialties_id", false, Arrays.asList("country_specialties_id"), Arrays.asList("ASC")));
        expected = new TableInfo("CouponSpecialtiesJoin", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CouponSpecialtiesJoin");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "CouponSpecialtiesJoin(de.elvano.mgmobile.db.tables.CouponSpecialtiesJoin).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        columns = new HashMap(3);
        columns.put("cs_id", new TableInfo.Column("cs_id", "INTEGER", true, 1, null, 1));
        columns.put("specialty_name", new TableInfo.Column("specialty_name", "TEXT", false, 0, null, 1));
        columns.put("flag_svg", new TableInfo.Column("flag_svg", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet(0);
        indices = new HashSet(1);
        // Here unique is true, matching CREATE UNIQUE INDEX on specialty_name.
        indices.add(new TableInfo.Index("index_CountrySpecialtiesTable_specialty_name", true, Arrays.asList("specialty_name"), Arrays.asList("ASC")));
        expected = new TableInfo("CountrySpecialtiesTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CountrySpecialtiesTable");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "CountrySpecialtiesTable(de.elvano.mgmobile.db.tables.CountrySpecialtiesTable).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        columns = new HashMap(2);
        columns.put("am_id", new TableInfo.Column("am_id", "INTEGER", true, 1, null, 1));
        columns.put("amenity_identifier", new TableInfo.Column("amenity_identifier", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet(0);
        indices = new HashSet(1);
        // The unique index on amenity_identifier is checked the same way as the specialty name
        // index.
        indices.add(new TableInfo.Index("index_AmenitiesTable_amenity_identifier", true, Arrays.asList("amenity_identifier"), Arrays.asList("ASC")));
        expected = new TableInfo("AmenitiesTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "AmenitiesTable");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "AmenitiesTable(de.elvano.mgmobile.db.tables.AmenitiesTable).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        columns = new HashMap(2);
        columns.put("coupon_id", new TableInfo.Column("coupon_id", "INTEGER", true, 1, null, 1));
        columns.put("amenities_id", new TableInfo.Column("amenities_id", "INTEGER", true, 2, null, 1));
        foreignKeys = new HashSet(2);
        foreignKeys.add(new TableInfo.ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("coupon_id"), Arrays.asList("c_id")));
        foreignKeys.add(new TableInfo.ForeignKey("AmenitiesTable", "CASCADE", "NO ACTION", Arrays.asList("amenities_id"), Arrays.asList("am_id")));
        indices = new HashSet(1);
        // The non-unique amenities_id index mirrors the one on the specialties join table.
        indices.add(new TableInfo.Index("index_CouponAmenitiesJoin_amenities_id", false, Arrays.asList("amenities_id"), Arrays.asList("ASC")));
        expected = new TableInfo("CouponAmenitiesJoin", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CouponAmenitiesJoin");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "CouponAmenitiesJoin(de.elvano.mgmobile.db.tables.CouponAmenitiesJoin).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        columns = new HashMap(2);
        columns.put("coupon_id", new TableInfo.Column("coupon_id", "INTEGER", true, 1, null, 1));
        columns.put("vote", new TableInfo.Column("vote", "REAL", true, 0, null, 1));
        foreignKeys = new HashSet(1);
        // VoteTable's only foreign key is to CouponTable, with CASCADE on delete and NO ACTION on
        // update.
        foreignKeys.add(new TableInfo.ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("coupon_id"), Arrays.asList("c_id")));
        indices = new HashSet(0);
        expected = new TableInfo("VoteTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "VoteTable");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "VoteTable(de.elvano.mgmobile.db.tables.VoteTable).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        columns = new HashMap(2);
        // tip_identifier is a TEXT primary key declared NOT NULL, so each tip identifier has
        // exactly one row.
        columns.put("tip_identifier", new TableInfo.Column("tip_identifier", "TEXT", true, 1, null, 1));
        columns.put("show_tip", new TableInfo.Column("show_tip", "INTEGER", true, 0, null, 1));
        foreignKeys = new HashSet(0);
        indices = new HashSet(0);
        expected = new TableInfo("ProgressiveOnBoardingTip", columns, foreignKeys, indices);
        found = TableInfo.read(db, "ProgressiveOnBoardingTip");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "ProgressiveOnBoardingTip(de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        columns = new HashMap(7);
        columns.put("bs_id", new TableInfo.Column("bs_id", "INTEGER", true, 1, null, 1));
        columns.put("coupon_id", new TableInfo.Column("coupon_id", "INTEGER", true, 0, null, 1));
        columns.put("payment_date", new TableInfo.Column("payment_date", "INTEGER", true, 0, null, 1));
        columns.put("payment_service", new TableInfo.Column("payment_service", "TEXT", false, 0, null, 1));
        columns.put("payment_value", new TableInfo.Column("payment_value", "REAL", true, 0, null, 1));
        columns.put("payment_typ", new TableInfo.Column("payment_typ", "INTEGER", true, 0, null, 1));
        columns.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, 1));
        // There are no foreign keys to check for PaymentTable, which matches its DDL where
        // coupon_id references nothing.
        foreignKeys = new HashSet(0);
        indices = new HashSet(0);
        expected = new TableInfo("PaymentTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "PaymentTable");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "PaymentTable(de.elvano.mgmobile.db.tables.PaymentTable).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        // OfflineCouponTable repeats CouponTable's 40 expected columns, including the "0" default
        // on applicable_time, but is compared under its own table name.
        columns = new HashMap(40);
        columns.put("c_id", new TableInfo.Column("c_id", "INTEGER", true, 1, null, 1));
        columns.put("current_sector", new TableInfo.Column("current_sector", "INTEGER", true, 0, null, 1));
        columns.put("coupon_name", new TableInfo.Column("coupon_name", "TEXT", false, 0, null, 1));
        columns.put("seo_name", new TableInfo.Column("seo_name", "TEXT", false, 0, null, 1));
        columns.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
        columns.put("zip_code", new TableInfo.Column("zip_code", "TEXT", false, 0, null, 1));
        columns.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        columns.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        columns.put("rating_count", new TableInfo.Column("rating_count", "INTEGER", true, 0, null, 1));
        columns.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
        columns.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        columns.put("old_price", new TableInfo.Column("old_price", "REAL", true, 0, null, 1));
        columns.put("is_category_21", new TableInfo.Column("is_category_21", "INTEGER", true, 0, null, 1));
        columns.put("is_category_fa", new TableInfo.Column("is_category_fa", "INTEGER", true, 0, null, 1));
        columns.put("is_category_si", new TableInfo.Column("is_category_si", "INTEGER", true, 0, null, 1));
        columns.put("is_category_42", new TableInfo.Column("is_category_42", "INTEGER", true, 0, null, 1));
        columns.put("is_category_pickup", new TableInfo.Column("is_category_pickup", "INTEGER", true, 0, null, 1));
        columns.put("is_category_delivery", new TableInfo.Column("is_category_delivery", "INTEGER", true, 0, null, 1));
        columns.put("is_applicable", new TableInfo.Column("is_applicable", "INTEGER", true, 0, null, 1));
        columns.put("is_normal", new TableInfo.Column("is_normal", "INTEGER", true, 0, null, 1));
        columns.put("is_online", new TableInfo.Column("is_online", "INTEGER", true, 0, null, 1));
        columns.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, 1));
        columns.put("is_buyable", new TableInfo.Column("is_buyable", "INTEGER", true, 0, null, 1));
        columns.put("code_checksum", new TableInfo.Column("code_checksum", "TEXT", false, 0, null, 1));
        columns.put("code_hash", new TableInfo.Column("code_hash", "TEXT", false, 0, null, 1));
        columns.put("code_value", new TableInfo.Column("code_value", "TEXT", false, 0, null, 1));
        columns.put("code_time", new TableInfo.Column("code_time", "INTEGER", true, 0, null, 1));
        columns.put("time_valid", new TableInfo.Column("time_valid", "INTEGER", true, 0, null, 1));
        columns.put("watchlist_time", new TableInfo.Column("watchlist_time", "INTEGER", true, 0, null, 1));
        columns.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, 1));
        columns.put("max_saving", new TableInfo.Column("max_saving", "REAL", true, 0, null, 1));
        columns.put("category_21_text", new TableInfo.Column("category_21_text", "TEXT", false, 0, null, 1));
        columns.put("category_fa_text", new TableInfo.Column("category_fa_text", "TEXT", false, 0, null, 1));
        columns.put("category_si_text", new TableInfo.Column("category_si_text", "TEXT", false, 0, null, 1));
        columns.put("category_42_text", new TableInfo.Column("category_42_text", "TEXT", false, 0, null, 1));
        columns.put("no_category_text", new TableInfo.Column("no_category_text", "TEXT", false, 0, null, 1));
        columns.put("applicable_time", new TableInfo.Column("applicable_time", "INTEGER", true, 0, "0", 1));
        columns.put("logo_address", new TableInfo.Column("logo_address", "TEXT", false, 0, null, 1));
        columns.put("text_online", new TableInfo.Column("text_online", "TEXT", false, 0, null, 1));
        columns.put("coupon_devaluation_options", new TableInfo.Column("coupon_devaluation_options", "TEXT", false, 0, null, 1));
        // Unlike the detail and join tables, this copy of the coupon layout expects no foreign
        // keys.
        foreignKeys = new HashSet(0);
        indices = new HashSet(0);
        expected = new TableInfo("OfflineCouponTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "OfflineCouponTable");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "OfflineCouponTable(de.elvano.mgmobile.db.tables.OfflineCouponTable).\n Expected:\n" + expected + "\n Found:\n" + found);
        }

        columns = new HashMap(3);
        columns.put("cw_id", new TableInfo.Column("cw_id", "INTEGER", true, 1, null, 1));
        // The column named index takes key position 2 after cw_id. In the map it appears as a
        // plain string, since only the DDL needs quoting.
        columns.put("index", new TableInfo.Column("index", "INTEGER", true, 2, null, 1));
        columns.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, 1));
        foreignKeys = new HashSet(1);
        // Websites cascade away with their coupon through cw_id, which references
        // CouponTable.c_id.
        foreignKeys.add(new TableInfo.ForeignKey("CouponTable", "CASCADE", "NO ACTION", Arrays.asList("cw_id"), Arrays.asList("c_id")));
        indices = new HashSet(0);
        expected = new TableInfo("CouponWebsiteTable", columns, foreignKeys, indices);
        found = TableInfo.read(db, "CouponWebsiteTable");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "CouponWebsiteTable(de.elvano.mgmobile.db.tables.CouponWebsiteTable).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        // Reached only after all twelve tables have compared equal. A null message marks success.
        return new ValidationResult(true, (String) null);
    }
}
