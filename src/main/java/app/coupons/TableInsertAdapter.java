/*
 * Turns entities of twelve table types into SQLite INSERT statements, with each adapter instance
 * fixed to one kind. getInsertSql returns the statement text for the instance's kind. bind casts
 * the value to the entity type for that same kind and fills exactly the placeholders that text
 * declares, in column order, so the two switches must stay in step case by case. Kinds 7 and 8
 * target the same table and both delegate to bindCountrySpecialty. Any kind above 11 or below 0
 * reaches the coupon–amenity join in both switches.
 */
package app.coupons;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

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

import persistence.InsertAdapter;
import statements.SqlStatement;

// One insert adapter for all tables; kind selects the table, its SQL and its bindings.
public final class TableInsertAdapter extends InsertAdapter {
    /**
     * Read by bind, getInsertSql and bindCountrySpecialty. One instance therefore always pairs a
     * single statement with a single entity layout. Kinds 0 to 11 have their own cases, and every
     * other value takes the default branches.
     */
    public final int kind;

    /**
     * kind is stored without a range check, so 12 and -3 both produce the coupon–amenity join
     * rather than an error.
     */
    public TableInsertAdapter(CouponDatabase database, int kind) {
        super(database);
        this.kind = kind;
        s0_2.m(database, "database");
    }

    /**
     * Binds a CountrySpecialtiesTable into the three placeholders shared by kinds 7 and 8: id at
     * 1, name into specialty_name at 2, code into flag_svg at 3. Both branches bind the same
     * values in the same order, so the kind only decides whether the values go into the IGNORE or
     * the ABORT statement.
     */
    public final void bindCountrySpecialty(SqlStatement statement, CountrySpecialtiesTable table) {
        switch (this.kind) {
            case 7: {
                // The id is bound as given. The SQL wraps it in nullif(?, 0), so an id of 0 is
                // stored as NULL rather than the literal 0.
                statement.bindLong(table.id, 1);
                String specialtyName = table.name;
                if (specialtyName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(specialtyName, 2);
                }
                // flag_svg is filled from the entity's code field, so a maintainer tracing that
                // column must look at code.
                String flagSvg = table.code;
                if (flagSvg == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(flagSvg, 3);
                }
                return;
            }
            default: {
                // Reached for kind 8. Because the method is public, it is also reached for any
                // other kind if it is called directly.
                statement.bindLong(table.id, 1);
                String specialtyName = table.name;
                if (specialtyName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(specialtyName, 2);
                }
                String flagSvg = table.code;
                if (flagSvg == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(flagSvg, 3);
                }
                return;
            }
        }
    }

    @Override
    public void bind(SqlStatement statement, Object value) {
        switch (this.kind) {
            case 0:
                // Seven parameters in PaymentTable column order. paymentType fills the column
                // spelled payment_typ, and paymentValue is the only double.
                PaymentTable paymentTable = (PaymentTable) value;
                statement.bindLong(paymentTable.bsId, 1);
                statement.bindLong(paymentTable.couponId, 2);
                statement.bindLong(paymentTable.paymentDate, 3);
                String paymentService = paymentTable.paymentService;
                if (paymentService == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(paymentService, 4);
                }
                statement.bindDouble(5, paymentTable.paymentValue);
                statement.bindLong(paymentTable.paymentType, 6);
                // isPublic becomes 1 or 0, the encoding used for every boolean in this method.
                statement.bindLong(paymentTable.isPublic ? 1L : 0L, 7);
                return;
            case 1:
                // tipKey fills tip_identifier and isShown fills show_tip as 1 or 0. A null tipKey
                // is bound as SQL NULL rather than rejected here.
                ProgressiveOnBoardingTip progressiveOnBoardingTip = (ProgressiveOnBoardingTip) value;
                String tipIdentifier = progressiveOnBoardingTip.tipKey;
                if (tipIdentifier == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(tipIdentifier, 1);
                }
                statement.bindLong(progressiveOnBoardingTip.isShown ? 1L : 0L, 2);
                return;
            case 2:
                // Same 40-column layout and order as case 4 and as the kind 0 update in
                // CouponUpdateAdapter. A column added or moved in one of the three must be
                // mirrored in the other two, or values land in neighbouring columns.
                OfflineCouponTable offlineCouponTable = (OfflineCouponTable) value;
                statement.bindLong(offlineCouponTable.id, 1);
                statement.bindLong(offlineCouponTable.currentSector, 2);
                // Each nullable string is bound as SQL NULL instead of being passed to bindString.
                String offlineCouponName = offlineCouponTable.title;
                if (offlineCouponName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(offlineCouponName, 3);
                }
                String offlineSeoName = offlineCouponTable.seoName;
                if (offlineSeoName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(offlineSeoName, 4);
                }
                String offlineStreet = offlineCouponTable.street;
                if (offlineStreet == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(offlineStreet, 5);
                }
                String offlineZipCode = offlineCouponTable.zipCode;
                if (offlineZipCode == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(offlineZipCode, 6);
                }
                String offlineCity = offlineCouponTable.city;
                if (offlineCity == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(offlineCity, 7);
                }
                statement.bindDouble(8, offlineCouponTable.rating);
                statement.bindLong(offlineCouponTable.ratingCount, 9);
                // If distance has a fractional part, the cast truncates it toward zero, so 3.7
                // binds as 3.
                statement.bindLong((long) offlineCouponTable.distance, 10);
                statement.bindDouble(11, offlineCouponTable.price);
                statement.bindDouble(12, offlineCouponTable.oldPrice);
                // Flags 13 to 23 are stored as 1 for true and 0 for false. For example, isOnline
                // true binds 1 at index 21.
                statement.bindLong(offlineCouponTable.isCategory21 ? 1L : 0L, 13);
                statement.bindLong(offlineCouponTable.isCategoryFa ? 1L : 0L, 14);
                statement.bindLong(offlineCouponTable.isCategorySi ? 1L : 0L, 15);
                statement.bindLong(offlineCouponTable.isCategory42 ? 1L : 0L, 16);
                statement.bindLong(offlineCouponTable.isCategoryPickup ? 1L : 0L, 17);
                statement.bindLong(offlineCouponTable.isCategoryDelivery ? 1L : 0L, 18);
                statement.bindLong(offlineCouponTable.isApplicable ? 1L : 0L, 19);
                statement.bindLong(offlineCouponTable.isNormal ? 1L : 0L, 20);
                statement.bindLong(offlineCouponTable.isOnline ? 1L : 0L, 21);
                statement.bindLong(offlineCouponTable.isNew ? 1L : 0L, 22);
                statement.bindLong(offlineCouponTable.isBuyable ? 1L : 0L, 23);
                String offlineCodeChecksum = offlineCouponTable.codeChecksum;
                if (offlineCodeChecksum == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(offlineCodeChecksum, 24);
                }
                String offlineCodeHash = offlineCouponTable.codeHash;
                if (offlineCodeHash == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(offlineCodeHash, 25);
                }
                String offlineCodeValue = offlineCouponTable.codeValue;
                if (offlineCodeValue == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(offlineCodeValue, 26);
                }
                // codeTime, timeValid and watchlistTime fill 27 to 29 as longs, matching the SQL
                // order.
                statement.bindLong(offlineCouponTable.codeTime, 27);
                statement.bindLong(offlineCouponTable.timeValid, 28);
                statement.bindLong(offlineCouponTable.watchlistTime, 29);
                statement.bindLong(offlineCouponTable.isPublic ? 1L : 0L, 30);
                // maxSaving is the one double among the later columns and uses the index-first
                // bindDouble.
                statement.bindDouble(31, offlineCouponTable.maxSaving);
                String offlineCategory21Text = offlineCouponTable.category21Text;
                if (offlineCategory21Text == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(offlineCategory21Text, 32);
                }
                String offlineCategoryFaText = offlineCouponTable.categoryFaText;
                if (offlineCategoryFaText == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(offlineCategoryFaText, 33);
                }
                String offlineCategorySiText = offlineCouponTable.categorySiText;
                if (offlineCategorySiText == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(offlineCategorySiText, 34);
                }
                String offlineCategory42Text = offlineCouponTable.category42Text;
                if (offlineCategory42Text == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(offlineCategory42Text, 35);
                }
                String offlineNoCategoryText = offlineCouponTable.noCategoryText;
                if (offlineNoCategoryText == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(offlineNoCategoryText, 36);
                }
                // applicableTime sits at 37 between text columns because that is its position in
                // the SQL column list.
                statement.bindLong(offlineCouponTable.applicableTime, 37);
                String offlineLogoAddress = offlineCouponTable.logoAddress;
                if (offlineLogoAddress == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(offlineLogoAddress, 38);
                }
                String offlineTextOnline = offlineCouponTable.textOnline;
                if (offlineTextOnline == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(offlineTextOnline, 39);
                }
                String offlineDevaluationOptions = offlineCouponTable.couponDevaluationOptions;
                if (offlineDevaluationOptions == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(offlineDevaluationOptions, 40);
                }
                return;
            case 3:
                // id goes to cw_id and index goes to the column also named index. The SQL
                // backquotes every column name, so that name needs no special handling here.
                CouponWebsiteTable couponWebsiteTable = (CouponWebsiteTable) value;
                statement.bindLong(couponWebsiteTable.id, 1);
                statement.bindLong(couponWebsiteTable.index, 2);
                String website = couponWebsiteTable.website;
                if (website == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(website, 3);
                }
                return;
            case 4:
                // Binds the same 40 values in the same order as case 2, but into CouponTable,
                // whose statement uses INSERT OR IGNORE instead of REPLACE.
                CouponTable couponTable = (CouponTable) value;
                statement.bindLong(couponTable.id, 1);
                statement.bindLong(couponTable.currentSector, 2);
                String couponName = couponTable.title;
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
                statement.bindDouble(8, couponTable.rating);
                statement.bindLong(couponTable.ratingCount, 9);
                // The same truncating cast as in case 2 applies to distance here.
                statement.bindLong((long) couponTable.distance, 10);
                statement.bindDouble(11, couponTable.price);
                statement.bindDouble(12, couponTable.oldPrice);
                // Every flag from 13 to 23 is stored as 1 or 0.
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
                // The time fields fill 27 to 29. timeValid at 28 is the value the coupon delete by
                // time_valid compares against.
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
                // applicableTime at 37 is the only long among the trailing text columns.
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
                return;
            case 5:
                // Seventeen parameters. id fills cd_id, vmgId fills vmg_id, and the nullable
                // strings from 2 to 7 become NULL when absent.
                CouponDetailTable couponDetailTable = (CouponDetailTable) value;
                statement.bindLong(couponDetailTable.id, 1);
                String vmgId = couponDetailTable.vmgId;
                if (vmgId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(vmgId, 2);
                }
                statement.bindLong(couponDetailTable.blockDay, 3);
                String openingHours = couponDetailTable.openingHours;
                if (openingHours == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(openingHours, 4);
                }
                String description = couponDetailTable.description;
                if (description == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(description, 5);
                }
                String phone = couponDetailTable.phone;
                if (phone == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(phone, 6);
                }
                String email = couponDetailTable.email;
                if (email == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(email, 7);
                }
                // longitude is bound before latitude because the SQL lists longitude first.
                // Swapping these two lines would store the coordinates reversed.
                statement.bindDouble(8, couponDetailTable.longitude);
                statement.bindDouble(9, couponDetailTable.latitude);
                statement.bindLong(couponDetailTable.availableAtTime, 10);
                // isVotingAvailable and isBought become 1 or 0 at 11 and 12. hasPin follows the
                // same rule at 16.
                statement.bindLong(couponDetailTable.isVotingAvailable ? 1L : 0L, 11);
                statement.bindLong(couponDetailTable.isBought ? 1L : 0L, 12);
                String validToAfterBuy = couponDetailTable.validToAfterBuy;
                if (validToAfterBuy == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(validToAfterBuy, 13);
                }
                // These two time values bind as longs, while validToAfterBuy at 13 is a nullable
                // string.
                statement.bindLong(couponDetailTable.availableAtAfterBuyTime, 14);
                statement.bindLong(couponDetailTable.codeDevaluatedTime, 15);
                statement.bindLong(couponDetailTable.hasPin ? 1L : 0L, 16);
                // validTo is a long bound into the column named validTo, distinct from the string
                // validToAfterBuy at 13.
                statement.bindLong(couponDetailTable.validTo, 17);
                return;
            case 6:
                CouponGalleryTable couponGalleryTable = (CouponGalleryTable) value;
                // couponId fills coupon_id at 1. The entity's address field fills the column named
                // address at 3, after thumbAddress.
                statement.bindLong(couponGalleryTable.couponId, 1);
                String thumbAddress = couponGalleryTable.thumbAddress;
                if (thumbAddress == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(thumbAddress, 2);
                }
                String galleryAddress = couponGalleryTable.address;
                if (galleryAddress == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(galleryAddress, 3);
                }
                String copyright = couponGalleryTable.copyright;
                if (copyright == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(copyright, 4);
                }
                return;
            case 7:
                // Kinds 7 and 8 bind identically and differ only in the SQL conflict clause.
                bindCountrySpecialty(statement, (CountrySpecialtiesTable) value);
                return;
            case 8:
                bindCountrySpecialty(statement, (CountrySpecialtiesTable) value);
                return;
            case 9:
                // Two ids in SQL order: couponId, then specialtyId into country_specialties_id.
                CouponSpecialtiesJoin couponSpecialtiesJoin = (CouponSpecialtiesJoin) value;
                statement.bindLong(couponSpecialtiesJoin.couponId, 1);
                statement.bindLong(couponSpecialtiesJoin.specialtyId, 2);
                return;
            case 10:
                VoteTable voteTable = (VoteTable) value;
                statement.bindLong(voteTable.couponId, 1);
                // vote is bound as a double at index 2, after the coupon id.
                statement.bindDouble(2, voteTable.vote);
                return;
            case 11:
                // name fills amenity_identifier. The id passes through nullif in the SQL, so an id
                // of 0 becomes NULL.
                AmenitiesTable amenitiesTable = (AmenitiesTable) value;
                statement.bindLong(amenitiesTable.id, 1);
                String amenityIdentifier = amenitiesTable.name;
                if (amenityIdentifier == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(amenityIdentifier, 2);
                }
                return;
            default:
                // Any kind not matched above, including 12 and negative values, is treated as a
                // coupon–amenity join.
                CouponAmenitiesJoin couponAmenitiesJoin = (CouponAmenitiesJoin) value;
                statement.bindLong(couponAmenitiesJoin.couponId, 1);
                statement.bindLong(couponAmenitiesJoin.amenityId, 2);
                return;
        }
    }

    @Override
    public final String getInsertSql() {
        switch (this.kind) {
            case 0:
                // payment_typ is the column name as written in the table. bind fills it from
                // paymentType.
                return "INSERT OR REPLACE INTO `PaymentTable` (`bs_id`,`coupon_id`,`payment_date`,`payment_service`,`payment_value`,`payment_typ`,`is_public`) VALUES (?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `ProgressiveOnBoardingTip` (`tip_identifier`,`show_tip`) VALUES (?,?)";
            case 2:
                // With OR REPLACE, inserting an offline coupon that conflicts on a unique column
                // overwrites the stored row rather than failing.
                return "INSERT OR REPLACE INTO `OfflineCouponTable` (`c_id`,`current_sector`,`coupon_name`,`seo_name`,`street`,`zip_code`,`city`,`rating`,`rating_count`,`distance`,`price`,`old_price`,`is_category_21`,`is_category_fa`,`is_category_si`,`is_category_42`,`is_category_pickup`,`is_category_delivery`,`is_applicable`,`is_normal`,`is_online`,`is_new`,`is_buyable`,`code_checksum`,`code_hash`,`code_value`,`code_time`,`time_valid`,`watchlist_time`,`is_public`,`max_saving`,`category_21_text`,`category_fa_text`,`category_si_text`,`category_42_text`,`no_category_text`,`applicable_time`,`logo_address`,`text_online`,`coupon_devaluation_options`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `CouponWebsiteTable` (`cw_id`,`index`,`website`) VALUES (?,?,?)";
            case 4:
                // With OR IGNORE, a coupon that conflicts on a unique column leaves the stored row
                // untouched. The kind 0 update in CouponUpdateAdapter writes these same columns
                // keyed by c_id.
                return "INSERT OR IGNORE INTO `CouponTable` (`c_id`,`current_sector`,`coupon_name`,`seo_name`,`street`,`zip_code`,`city`,`rating`,`rating_count`,`distance`,`price`,`old_price`,`is_category_21`,`is_category_fa`,`is_category_si`,`is_category_42`,`is_category_pickup`,`is_category_delivery`,`is_applicable`,`is_normal`,`is_online`,`is_new`,`is_buyable`,`code_checksum`,`code_hash`,`code_value`,`code_time`,`time_valid`,`watchlist_time`,`is_public`,`max_saving`,`category_21_text`,`category_fa_text`,`category_si_text`,`category_42_text`,`no_category_text`,`applicable_time`,`logo_address`,`text_online`,`coupon_devaluation_options`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                // The placeholder count is seventeen, matching case 5 of bind. hasPin and validTo
                // are spelled in camel case, unlike the other columns.
                return "INSERT OR REPLACE INTO `CouponDetailTable` (`cd_id`,`vmg_id`,`block_day`,`opening_hours`,`description`,`phone`,`email`,`longitude`,`latitude`,`available_at_time`,`is_voting_available`,`is_bought`,`valid_to_after_buy`,`available_at_after_buy_time`,`code_devaluated_time`,`hasPin`,`validTo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `CouponGalleryTable` (`coupon_id`,`thumb_address`,`address`,`copyright`) VALUES (?,?,?,?)";
            case 7:
                // nullif(?, 0) yields NULL for a bound 0 and the value itself otherwise: id 0
                // inserts NULL and id 5 inserts 5. If cs_id is an integer primary key, SQLite then
                // assigns the id itself.
                return "INSERT OR IGNORE INTO `CountrySpecialtiesTable` (`cs_id`,`specialty_name`,`flag_svg`) VALUES (nullif(?, 0),?,?)";
            case 8:
                // Same columns and nullif handling as kind 7, but OR ABORT makes a conflicting
                // insert fail instead of being skipped.
                return "INSERT OR ABORT INTO `CountrySpecialtiesTable` (`cs_id`,`specialty_name`,`flag_svg`) VALUES (nullif(?, 0),?,?)";
            case 9:
                // Two placeholders, coupon id then specialty id, matching case 9 of bind.
                return "INSERT OR REPLACE INTO `CouponSpecialtiesJoin` (`coupon_id`,`country_specialties_id`) VALUES (?,?)";
            case 10:
                // A vote that conflicts on a unique column replaces the stored row, so writing
                // again for the same key keeps only the newer vote.
                return "INSERT OR REPLACE INTO `VoteTable` (`coupon_id`,`vote`) VALUES (?,?)";
            case 11:
                // Applies the same nullif handling to am_id that kind 7 applies to cs_id, so an
                // amenity with id 0 is stored with NULL.
                return "INSERT OR IGNORE INTO `AmenitiesTable` (`am_id`,`amenity_identifier`) VALUES (nullif(?, 0),?)";
            default:
                // Covers every kind above 11 or below 0, matching the default branch of bind.
                return "INSERT OR REPLACE INTO `CouponAmenitiesJoin` (`coupon_id`,`amenities_id`) VALUES (?,?)";
        }
    }
}
