/*
 * Holds one coupon row of seventy-three columns and offers three uses of it: it can travel as a
 * Parcel, be compared with equals, and be copied into an OfflineCouponTable. These uses do not
 * cover the same fields. writeToParcel and toOfflineCouponTable take all seventy-three, while
 * equals checks only thirty-seven; it ignores description, originalPrice, endDate and every field
 * from currentSector on. OfflineCouponTable extends this class, and equals is final and tests only
 * for CouponTable, so a copy and its source compare as equal.
 */
package de.elvano.mgmobile.db.tables;

import app.speeddial.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import gc.u_2;

public class CouponTable implements Parcelable {

    /**
     * Built with 2, where CouponDetailTable's creator uses 1. The reading side must follow
     * writeToParcel field by field, so a new column has to go into both.
     */
    public static final Parcelable.Creator<CouponTable> CREATOR = new ParcelableCreator(2);

    /**
     * Declaration order is not the parcel order: language is declared first but written after
     * fullText. Match reads to writes against writeToParcel, not against this listing.
     */
    public String language;
    public boolean isFavorite;
    public boolean isRedeemed;
    public boolean isExpired;
    public long id;
    public int categoryId;
    public String title;
    public String description;
    public boolean isNew;
    public String address;
    public boolean isPopular;
    public String city;
    public boolean hasGallery;
    public String zipCode;
    public boolean hasWebsite;
    public double latitude;
    public boolean hasPhone;
    public int discountPercent;
    public boolean isPromoted;
    public int redemptionCount;
    public boolean isTrending;
    public double price;
    public String phone;
    public double originalPrice;
    public String email;
    public boolean isFeatured;
    public String website;
    public long startDate;
    public long endDate;
    public long createdAt;
    /**
     * An ordinary column. toOfflineCouponTable copies it like any other field rather than setting
     * it, so a copy keeps whatever value the source had.
     */
    public boolean isOffline;
    public double distance;
    public String openingHours;
    public String imageUrl;
    public String thumbnailUrl;
    public String terms;
    public String code;
    public long updatedAt;
    public String shortText;
    public String fullText;
    /**
     * The columns of the coupon table that the rows above do not cover, named as the table
     * adapters read and write them; times are in milliseconds.
     */
    public int currentSector;
    public String seoName;
    public String street;
    public double rating;
    public int ratingCount;
    public double oldPrice;
    public boolean isCategory21;
    public boolean isCategoryFa;
    public boolean isCategorySi;
    public boolean isCategory42;
    public boolean isCategoryPickup;
    public boolean isCategoryDelivery;
    public boolean isApplicable;
    public boolean isNormal;
    public boolean isOnline;
    public boolean isBuyable;
    public String codeChecksum;
    public String codeHash;
    public String codeValue;
    public long codeTime;
    public long timeValid;
    public long watchlistTime;
    public boolean isPublic;
    public double maxSaving;
    public String category21Text;
    public String categoryFaText;
    public String categorySiText;
    public String category42Text;
    public String noCategoryText;
    public long applicableTime;
    public String logoAddress;
    public String textOnline;
    public String couponDevaluationOptions;

    /**
     * Every field starts at its Java default: 0, 0.0, false or null.
     */
    public CouponTable() {
    }

    /**
     * The argument is not used, so the result is the same as from the no-argument constructor.
     */
    public CouponTable(int i) {
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CouponTable)) {
            return false;
        }
        CouponTable couponTable = (CouponTable) obj;
        // id and categoryId are checked first, so most unequal rows fail on cheap number tests
        // before any string is compared. latitude, price and distance are doubles compared with
        // ==, so a NaN in any of them makes a row unequal to itself, while 0.0 matches -0.0.
        // startDate is compared but endDate is not, so two rows that differ only in end date are
        // equal.
        return couponTable.id == this.id && couponTable.categoryId == this.categoryId && u_2.d(couponTable.title, this.title) && u_2.d(couponTable.address, this.address) && u_2.d(couponTable.city, this.city) && u_2.d(couponTable.zipCode, this.zipCode) && couponTable.latitude == this.latitude && couponTable.discountPercent == this.discountPercent && couponTable.redemptionCount == this.redemptionCount && couponTable.price == this.price && couponTable.isFeatured == this.isFeatured && couponTable.isFavorite == this.isFavorite && couponTable.isRedeemed == this.isRedeemed && couponTable.isExpired == this.isExpired && couponTable.isNew == this.isNew && couponTable.isPopular == this.isPopular && couponTable.hasGallery == this.hasGallery && couponTable.hasWebsite == this.hasWebsite && couponTable.hasPhone == this.hasPhone && couponTable.isPromoted == this.isPromoted && couponTable.isTrending == this.isTrending && u_2.d(couponTable.phone, this.phone) && u_2.d(couponTable.email, this.email) && u_2.d(couponTable.website, this.website) && couponTable.startDate == this.startDate && couponTable.createdAt == this.createdAt && couponTable.isOffline == this.isOffline && couponTable.distance == this.distance && u_2.d(couponTable.openingHours, this.openingHours) && u_2.d(couponTable.imageUrl, this.imageUrl) && u_2.d(couponTable.thumbnailUrl, this.thumbnailUrl) && u_2.d(couponTable.terms, this.terms) && u_2.d(couponTable.code, this.code) && u_2.d(couponTable.shortText, this.shortText) && u_2.d(couponTable.fullText, this.fullText) && couponTable.updatedAt == this.updatedAt && u_2.d(couponTable.language, this.language);
    }

    /**
     * Copies the row field by field into a fresh object and leaves the source unchanged. String
     * fields share their references rather than being duplicated, since String is immutable.
     */
    public final OfflineCouponTable toOfflineCouponTable() {
        OfflineCouponTable offlineCouponTable = new OfflineCouponTable();
        // The first forty assignments cover the original columns, including description,
        // originalPrice and endDate, which equals skips. The copy therefore keeps data that equals
        // would not notice.
        offlineCouponTable.id = this.id;
        offlineCouponTable.categoryId = this.categoryId;
        offlineCouponTable.title = this.title;
        offlineCouponTable.description = this.description;
        offlineCouponTable.address = this.address;
        offlineCouponTable.city = this.city;
        offlineCouponTable.zipCode = this.zipCode;
        offlineCouponTable.latitude = this.latitude;
        offlineCouponTable.discountPercent = this.discountPercent;
        offlineCouponTable.redemptionCount = this.redemptionCount;
        offlineCouponTable.price = this.price;
        offlineCouponTable.originalPrice = this.originalPrice;
        offlineCouponTable.isFeatured = this.isFeatured;
        offlineCouponTable.isFavorite = this.isFavorite;
        offlineCouponTable.isRedeemed = this.isRedeemed;
        offlineCouponTable.isExpired = this.isExpired;
        offlineCouponTable.isNew = this.isNew;
        offlineCouponTable.isPopular = this.isPopular;
        offlineCouponTable.hasGallery = this.hasGallery;
        offlineCouponTable.hasWebsite = this.hasWebsite;
        offlineCouponTable.hasPhone = this.hasPhone;
        offlineCouponTable.isPromoted = this.isPromoted;
        offlineCouponTable.isTrending = this.isTrending;
        offlineCouponTable.isOffline = this.isOffline;
        offlineCouponTable.phone = this.phone;
        offlineCouponTable.email = this.email;
        offlineCouponTable.website = this.website;
        offlineCouponTable.startDate = this.startDate;
        offlineCouponTable.endDate = this.endDate;
        offlineCouponTable.createdAt = this.createdAt;
        offlineCouponTable.distance = this.distance;
        offlineCouponTable.openingHours = this.openingHours;
        offlineCouponTable.imageUrl = this.imageUrl;
        offlineCouponTable.thumbnailUrl = this.thumbnailUrl;
        offlineCouponTable.terms = this.terms;
        offlineCouponTable.code = this.code;
        offlineCouponTable.updatedAt = this.updatedAt;
        offlineCouponTable.shortText = this.shortText;
        offlineCouponTable.fullText = this.fullText;
        offlineCouponTable.language = this.language;
        // From here the thirty-three later columns follow in declaration order. A column added to
        // the class but not listed here would be left at its default in the copy.
        offlineCouponTable.currentSector = this.currentSector;
        offlineCouponTable.seoName = this.seoName;
        offlineCouponTable.street = this.street;
        offlineCouponTable.rating = this.rating;
        offlineCouponTable.ratingCount = this.ratingCount;
        offlineCouponTable.oldPrice = this.oldPrice;
        offlineCouponTable.isCategory21 = this.isCategory21;
        offlineCouponTable.isCategoryFa = this.isCategoryFa;
        offlineCouponTable.isCategorySi = this.isCategorySi;
        offlineCouponTable.isCategory42 = this.isCategory42;
        offlineCouponTable.isCategoryPickup = this.isCategoryPickup;
        offlineCouponTable.isCategoryDelivery = this.isCategoryDelivery;
        offlineCouponTable.isApplicable = this.isApplicable;
        offlineCouponTable.isNormal = this.isNormal;
        offlineCouponTable.isOnline = this.isOnline;
        offlineCouponTable.isBuyable = this.isBuyable;
        offlineCouponTable.codeChecksum = this.codeChecksum;
        offlineCouponTable.codeHash = this.codeHash;
        offlineCouponTable.codeValue = this.codeValue;
        offlineCouponTable.codeTime = this.codeTime;
        offlineCouponTable.timeValid = this.timeValid;
        offlineCouponTable.watchlistTime = this.watchlistTime;
        offlineCouponTable.isPublic = this.isPublic;
        offlineCouponTable.maxSaving = this.maxSaving;
        offlineCouponTable.category21Text = this.category21Text;
        offlineCouponTable.categoryFaText = this.categoryFaText;
        offlineCouponTable.categorySiText = this.categorySiText;
        offlineCouponTable.category42Text = this.category42Text;
        offlineCouponTable.noCategoryText = this.noCategoryText;
        offlineCouponTable.applicableTime = this.applicableTime;
        offlineCouponTable.logoAddress = this.logoAddress;
        offlineCouponTable.textOnline = this.textOnline;
        offlineCouponTable.couponDevaluationOptions = this.couponDevaluationOptions;
        // Worked case: a row with id 42 and endDate 5 yields a copy with id 42 and endDate 5.
        // source.equals(copy) is true, because an OfflineCouponTable passes the CouponTable type
        // test.
        return offlineCouponTable;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Seventy-three writes, one per field. Their order is the wire format, so inserting a
        // write in the middle shifts every later field for the reader.
        parcel.writeLong(this.id);
        parcel.writeInt(this.categoryId);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.address);
        parcel.writeString(this.city);
        parcel.writeString(this.zipCode);
        parcel.writeDouble(this.latitude);
        parcel.writeInt(this.discountPercent);
        parcel.writeInt(this.redemptionCount);
        parcel.writeDouble(this.price);
        parcel.writeDouble(this.originalPrice);
        // Each boolean takes one byte, 1 for true and 0 for false.
        parcel.writeByte(this.isFeatured ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isRedeemed ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isExpired ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isPopular ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hasGallery ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hasWebsite ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hasPhone ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isPromoted ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isTrending ? (byte) 1 : (byte) 0);
        parcel.writeString(this.phone);
        parcel.writeString(this.email);
        parcel.writeString(this.website);
        parcel.writeLong(this.startDate);
        parcel.writeLong(this.endDate);
        parcel.writeLong(this.createdAt);
        // Here isOffline sits between createdAt and distance, not at its place among the
        // declarations.
        parcel.writeByte(this.isOffline ? (byte) 1 : (byte) 0);
        parcel.writeDouble(this.distance);
        parcel.writeString(this.openingHours);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeString(this.terms);
        parcel.writeString(this.code);
        parcel.writeLong(this.updatedAt);
        parcel.writeString(this.shortText);
        parcel.writeString(this.fullText);
        // language is declared first but written here, after fullText and just before the later
        // columns that start with currentSector.
        parcel.writeString(this.language);
        parcel.writeInt(this.currentSector);
        parcel.writeString(this.seoName);
        parcel.writeString(this.street);
        parcel.writeDouble(this.rating);
        parcel.writeInt(this.ratingCount);
        parcel.writeDouble(this.oldPrice);
        parcel.writeByte(this.isCategory21 ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isCategoryFa ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isCategorySi ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isCategory42 ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isCategoryPickup ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isCategoryDelivery ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isApplicable ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isNormal ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isBuyable ? (byte) 1 : (byte) 0);
        parcel.writeString(this.codeChecksum);
        parcel.writeString(this.codeHash);
        parcel.writeString(this.codeValue);
        parcel.writeLong(this.codeTime);
        parcel.writeLong(this.timeValid);
        parcel.writeLong(this.watchlistTime);
        parcel.writeByte(this.isPublic ? (byte) 1 : (byte) 0);
        parcel.writeDouble(this.maxSaving);
        parcel.writeString(this.category21Text);
        parcel.writeString(this.categoryFaText);
        parcel.writeString(this.categorySiText);
        parcel.writeString(this.category42Text);
        parcel.writeString(this.noCategoryText);
        parcel.writeLong(this.applicableTime);
        parcel.writeString(this.logoAddress);
        parcel.writeString(this.textOnline);
        parcel.writeString(this.couponDevaluationOptions);
    }
}
