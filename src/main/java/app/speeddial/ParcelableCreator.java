/*
 * Rebuilds three parcelable types from a Parcel with one creator class, where kind fixes the type:
 * 0 gives SpeedDialSavedState, 1 gives CouponDetailTable and any other value gives CouponTable.
 * createFromParcel reads each field in one fixed sequence that must match the writer exactly,
 * because a missing, extra or reordered read shifts every later value and corrupts the object.
 * newArray returns an array of the same type, so each instance acts as a complete Creator for one
 * type.
 */
package app.speeddial;

import android.os.Parcel;
import android.os.Parcelable;

import com.leinardi.android.speeddial.SpeedDialActionItem;

import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import java.util.ArrayList;

public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the type in both methods. The two switches must stay aligned, or arrays and their
     * elements would differ in type.
     */
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:

                // Every default set below is overwritten by the reads that follow, because each
                // field is read. The defaults only describe the object before reading.
                SpeedDialSavedState state = new SpeedDialSavedState();

                state.open = false;
                state.labelForegroundColor = Integer.MIN_VALUE;
                state.labelBackgroundColor = Integer.MIN_VALUE;
                state.mainFabClosedForegroundColor = Integer.MIN_VALUE;
                state.mainFabClosedBackgroundColor = Integer.MIN_VALUE;
                state.mainFabOpenForegroundColor = 0;
                state.mainFabOpenBackgroundColor = 45.0f;
                state.useCompatPadding = false;
                state.actionItems = new ArrayList<>();

                // Booleans travel as single bytes: any nonzero byte reads as true and zero reads
                // as false.
                state.open = in.readByte() != 0;
                state.labelForegroundColor = in.readInt();
                state.labelBackgroundColor = in.readInt();
                state.mainFabClosedForegroundColor = in.readInt();
                state.mainFabClosedBackgroundColor = in.readInt();
                state.mainFabOpenForegroundColor = in.readInt();
                state.mainFabOpenBackgroundColor = in.readFloat();
                state.useCompatPadding = in.readByte() != 0;
                // Each element is built by SpeedDialActionItem.CREATOR. The call returns null when
                // a null list was written, so actionItems can be null afterwards.
                state.actionItems = in.createTypedArrayList(SpeedDialActionItem.CREATOR);

                // Returned as Object because this Creator is raw, so callers cast according to
                // kind.
                return state;

            case 1:

                CouponDetailTable detail = new CouponDetailTable(0);

                // Reads the fields in the order CouponDetailTable.writeToParcel writes them.
                detail.id = in.readLong();
                // readString returns null wherever null was written, so every String field here
                // may be null.
                detail.title = in.readString();
                detail.type = in.readInt();
                detail.description = in.readString();
                detail.address = in.readString();
                detail.city = in.readString();
                detail.zipCode = in.readString();
                // Coordinates are read as doubles, so a different type at this position in the
                // writer misaligns everything after it.
                detail.latitude = in.readDouble();
                detail.longitude = in.readDouble();
                detail.validFrom = in.readLong();
                detail.isFavorite = in.readByte() != 0;
                detail.isActive = in.readByte() != 0;
                detail.imageUrl = in.readString();
                detail.startDate = in.readLong();
                detail.endDate = in.readLong();
                detail.isOnline = in.readByte() != 0;
                detail.updatedAt = in.readLong();
                detail.vmgId = in.readString();
                detail.blockDay = in.readInt();
                detail.openingHours = in.readString();
                detail.phone = in.readString();
                detail.email = in.readString();
                detail.availableAtTime = in.readLong();
                detail.isVotingAvailable = in.readByte() != 0;
                detail.isBought = in.readByte() != 0;
                detail.validToAfterBuy = in.readString();
                detail.availableAtAfterBuyTime = in.readLong();
                detail.codeDevaluatedTime = in.readLong();
                detail.hasPin = in.readByte() != 0;
                detail.validTo = in.readLong();

                return detail;

            default:

                // Reached for every kind other than 0 and 1, such as 2 or -1, so an unexpected
                // kind still yields a CouponTable without any error.
                CouponTable c = new CouponTable(0);

                // Reads the fields in the order CouponTable.writeToParcel writes them.
                c.id = in.readLong();
                c.categoryId = in.readInt();
                c.title = in.readString();
                c.description = in.readString();
                c.address = in.readString();
                c.city = in.readString();
                c.zipCode = in.readString();
                c.latitude = in.readDouble();
                c.discountPercent = in.readInt();
                c.redemptionCount = in.readInt();
                c.price = in.readDouble();
                c.originalPrice = in.readDouble();
                c.isFeatured = in.readByte() != 0;
                c.isFavorite = in.readByte() != 0;
                c.isRedeemed = in.readByte() != 0;
                c.isExpired = in.readByte() != 0;
                c.isNew = in.readByte() != 0;
                c.isPopular = in.readByte() != 0;
                c.hasGallery = in.readByte() != 0;
                c.hasWebsite = in.readByte() != 0;
                c.hasPhone = in.readByte() != 0;
                c.isPromoted = in.readByte() != 0;
                c.isTrending = in.readByte() != 0;
                c.phone = in.readString();
                c.email = in.readString();
                c.website = in.readString();
                c.startDate = in.readLong();
                c.endDate = in.readLong();
                c.createdAt = in.readLong();
                c.isOffline = in.readByte() != 0;
                c.distance = in.readDouble();
                c.openingHours = in.readString();
                c.imageUrl = in.readString();
                c.thumbnailUrl = in.readString();
                c.terms = in.readString();
                c.code = in.readString();
                c.updatedAt = in.readLong();
                c.shortText = in.readString();
                c.fullText = in.readString();
                c.language = in.readString();
                c.currentSector = in.readInt();
                c.seoName = in.readString();
                c.street = in.readString();
                c.rating = in.readDouble();
                c.ratingCount = in.readInt();
                c.oldPrice = in.readDouble();
                // These flags are read one after another as bytes. Their order is part of the
                // format, so a new flag must go in at the same position in both writer and reader.
                c.isCategory21 = in.readByte() != 0;
                c.isCategoryFa = in.readByte() != 0;
                c.isCategorySi = in.readByte() != 0;
                c.isCategory42 = in.readByte() != 0;
                c.isCategoryPickup = in.readByte() != 0;
                c.isCategoryDelivery = in.readByte() != 0;
                c.isApplicable = in.readByte() != 0;
                c.isNormal = in.readByte() != 0;
                c.isOnline = in.readByte() != 0;
                c.isBuyable = in.readByte() != 0;
                c.codeChecksum = in.readString();
                c.codeHash = in.readString();
                c.codeValue = in.readString();
                c.codeTime = in.readLong();
                c.timeValid = in.readLong();
                c.watchlistTime = in.readLong();
                c.isPublic = in.readByte() != 0;
                c.maxSaving = in.readDouble();
                c.category21Text = in.readString();
                c.categoryFaText = in.readString();
                c.categorySiText = in.readString();
                c.category42Text = in.readString();
                c.noCategoryText = in.readString();
                c.applicableTime = in.readLong();
                c.logoAddress = in.readString();
                c.textOnline = in.readString();
                c.couponDevaluationOptions = in.readString();

                return c;
        }
    }

    /**
     * The size comes from the parcel, and the returned array holds only nulls for the caller to
     * fill. For example, kind 5 and size 3 give a CouponTable array of length 3.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new SpeedDialSavedState[size];
            case 1:
                return new CouponDetailTable[size];
            default:
                return new CouponTable[size];
        }
    }
}
