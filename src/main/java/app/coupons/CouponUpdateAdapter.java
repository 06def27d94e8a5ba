/*
 * Supplies one of nine SQL statements chosen by an integer kind fixed at construction, and binds a
 * CouponTable entity into the 41 placeholders of the kind 0 update. getSqlQuery maps the kind to
 * its statement text. bind fills parameters 1 to 40 with the entity's fields in the same order as
 * the SET list, then parameter 41 with the id for the WHERE clause. kind is final, so an instance
 * returns the same statement for its whole life. bind always writes the coupon layout, which
 * matches the placeholder count of the kind 0 text.
 */
package app.coupons;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import de.elvano.mgmobile.db.CouponDatabase;
import de.elvano.mgmobile.db.tables.CouponTable;

import queries.SharedQuery;
import statements.SqlStatement;

// Kind 0 is the coupon update; the other kinds are plain update and delete statements.
public final class CouponUpdateAdapter extends SharedQuery {
    /**
     * Read only by getSqlQuery. Values 0 to 7 pick the listed statements, and any other value,
     * such as 8 or -1, falls to the offline coupon delete.
     */
    public final int kind;

    /**
     * The one-argument form fixes kind at 0, the full-row coupon update that bind is written for.
     */
    public CouponUpdateAdapter(CouponDatabase database) {
        super(database);
        this.kind = 0;
        s0_2.m(database, "database");
    }

    /**
     * kind is stored as given with no range check, so an out-of-range value selects the default
     * branch rather than failing.
     */
    public CouponUpdateAdapter(CouponDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String getSqlQuery() {
        switch (this.kind) {
            case 0:
                // UPDATE OR ABORT makes SQLite stop this statement and undo its changes on a
                // constraint conflict, instead of replacing or skipping rows. c_id appears both in
                // SET and in WHERE. Since bind fills both from the same entity id, the key is
                // written back unchanged.
                return "UPDATE OR ABORT `CouponTable` SET `c_id` = ?,`current_sector` = ?,`coupon_name` = ?,`seo_name` = ?,`street` = ?,`zip_code` = ?,`city` = ?,`rating` = ?,`rating_count` = ?,`distance` = ?,`price` = ?,`old_price` = ?,`is_category_21` = ?,`is_category_fa` = ?,`is_category_si` = ?,`is_category_42` = ?,`is_category_pickup` = ?,`is_category_delivery` = ?,`is_applicable` = ?,`is_normal` = ?,`is_online` = ?,`is_new` = ?,`is_buyable` = ?,`code_checksum` = ?,`code_hash` = ?,`code_value` = ?,`code_time` = ?,`time_valid` = ?,`watchlist_time` = ?,`is_public` = ?,`max_saving` = ?,`category_21_text` = ?,`category_fa_text` = ?,`category_si_text` = ?,`category_42_text` = ?,`no_category_text` = ?,`applicable_time` = ?,`logo_address` = ?,`text_online` = ?,`coupon_devaluation_options` = ? WHERE `c_id` = ?";
            case 1:
                // Removes only coupons whose time_valid is strictly below the bound value. With
                // 1000 bound, a row at 999 is deleted and a row at 1000 stays.
                return "DELETE FROM coupontable WHERE time_valid < ?";
            case 2:
                // Statements without a WHERE clause, like this one, empty the whole table and take
                // no parameters.
                return "DELETE FROM coupontable";
            case 3:
                // Two parameters: the new flag_svg first, then the specialty_name that selects the
                // rows.
                return "UPDATE countryspecialtiestable SET flag_svg = ? WHERE specialty_name = ?";
            case 4:
                // Value comes before key here: watchlist_time is parameter 1 and c_id is parameter
                // 2.
                return "UPDATE coupontable SET watchlist_time = ? WHERE c_id = ?";
            case 5:
                return "DELETE FROM votetable WHERE coupon_id = ?";
            case 6:
                return "DELETE FROM paymenttable";
            case 7:
                return "DELETE FROM progressiveonboardingtip";
            default:
                return "DELETE FROM offlinecoupontable";
        }
    }

    /**
     * The cast means any entity that is not a CouponTable throws ClassCastException before
     * anything is bound. Indexes are 1-based and follow the kind 0 column order. bindLong and
     * bindString take the value first and the index second, while bindDouble takes the index
     * first.
     */
    public final void bind(SqlStatement statement, Object entity) {
        CouponTable couponTable = (CouponTable) entity;
        statement.bindLong(couponTable.id, 1);
        statement.bindLong(couponTable.currentSector, 2);
        String couponName = couponTable.title;
        // Null strings are bound as SQL NULL rather than passed to bindString. Every nullable
        // string column below follows this pattern.
        if (couponName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(couponName, 3);
        }
        String seoName = couponTable.seoName;
        if (seoName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(seoName, 4);
        }
        String street = couponTable.street;
        if (street == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(street, 5);
        }
        String zipCode = couponTable.zipCode;
        if (zipCode == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(zipCode, 6);
        }
        String city = couponTable.city;
        if (city == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(city, 7);
        }
        // rating, price, oldPrice and maxSaving all go through bindDouble, with the index before
        // the value.
        statement.bindDouble(8, couponTable.rating);
        statement.bindLong(couponTable.ratingCount, 9);
        // If distance carries a fraction, the cast truncates it toward zero, so 2.9 binds as 2.
        statement.bindLong((long) couponTable.distance, 10);
        statement.bindDouble(11, couponTable.price);
        statement.bindDouble(12, couponTable.oldPrice);
        // Each flag is stored as an integer: 1 for true, 0 for false. For example, an entity with
        // isCategory21 true binds 1 at index 13.
        statement.bindLong(couponTable.isCategory21 ? 1L : 0L, 13);
        statement.bindLong(couponTable.isCategoryFa ? 1L : 0L, 14);
        statement.bindLong(couponTable.isCategorySi ? 1L : 0L, 15);
        statement.bindLong(couponTable.isCategory42 ? 1L : 0L, 16);
        statement.bindLong(couponTable.isCategoryPickup ? 1L : 0L, 17);
        statement.bindLong(couponTable.isCategoryDelivery ? 1L : 0L, 18);
        statement.bindLong(couponTable.isApplicable ? 1L : 0L, 19);
        statement.bindLong(couponTable.isNormal ? 1L : 0L, 20);
        statement.bindLong(couponTable.isOnline ? 1L : 0L, 21);
        statement.bindLong(couponTable.isNew ? 1L : 0L, 22);
        statement.bindLong(couponTable.isBuyable ? 1L : 0L, 23);
        String codeChecksum = couponTable.codeChecksum;
        if (codeChecksum == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(codeChecksum, 24);
        }
        String codeHash = couponTable.codeHash;
        if (codeHash == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(codeHash, 25);
        }
        String codeValue = couponTable.codeValue;
        if (codeValue == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(codeValue, 26);
        }
        // codeTime, timeValid and watchlistTime fill 27 to 29 as longs. timeValid is the column
        // the kind 1 delete compares against.
        statement.bindLong(couponTable.codeTime, 27);
        statement.bindLong(couponTable.timeValid, 28);
        statement.bindLong(couponTable.watchlistTime, 29);
        statement.bindLong(couponTable.isPublic ? 1L : 0L, 30);
        statement.bindDouble(31, couponTable.maxSaving);
        String category21Text = couponTable.category21Text;
        if (category21Text == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(category21Text, 32);
        }
        String categoryFaText = couponTable.categoryFaText;
        if (categoryFaText == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(categoryFaText, 33);
        }
        String categorySiText = couponTable.categorySiText;
        if (categorySiText == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(categorySiText, 34);
        }
        String category42Text = couponTable.category42Text;
        if (category42Text == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(category42Text, 35);
        }
        String noCategoryText = couponTable.noCategoryText;
        if (noCategoryText == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(noCategoryText, 36);
        }
        // applicableTime sits between text fields at 37 because that is its place in the SET list.
        // Reordering bindings here without reordering the SQL would shift values into the wrong
        // columns.
        statement.bindLong(couponTable.applicableTime, 37);
        String logoAddress = couponTable.logoAddress;
        if (logoAddress == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(logoAddress, 38);
        }
        String textOnline = couponTable.textOnline;
        if (textOnline == null) {
            statement.bindNull(39);
        } else {
            statement.bindString(textOnline, 39);
        }
        String devaluationOptions = couponTable.couponDevaluationOptions;
        if (devaluationOptions == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(devaluationOptions, 40);
        }
        // The id is bound a second time for the WHERE clause.
        statement.bindLong(couponTable.id, 41);
    }
}
