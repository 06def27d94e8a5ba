package app.speeddial;

import android.os.Parcel;
import android.os.Parcelable;

import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import java.util.ArrayList;

/**
 * One creator for three parcel types, chosen by kind: 0 is SpeedDialSavedState, 1 is
 * CouponDetailTable, and any other value is CouponTable. newArray must keep the same mapping.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:

                SpeedDialSavedState state = new SpeedDialSavedState();

                // These defaults are all overwritten by the reads that follow.
                state.open = false;
                state.labelForegroundColor = Integer.MIN_VALUE;
                state.labelBackgroundColor = Integer.MIN_VALUE;
                state.mainFabClosedForegroundColor = Integer.MIN_VALUE;
                state.mainFabClosedBackgroundColor = Integer.MIN_VALUE;
                state.mainFabOpenForegroundColor = 0;
                state.mainFabOpenBackgroundColor = 45.0f;
                state.useCompatPadding = false;
                state.actionItems = new ArrayList<>();

                // Reads must match the writer's order and types exactly, since a single change
                // shifts every later field. Booleans travel as one byte, where nonzero means true.
                state.open = in.readByte() != 0;
                state.labelForegroundColor = in.readInt();
                state.labelBackgroundColor = in.readInt();
                state.mainFabClosedForegroundColor = in.readInt();
                state.mainFabClosedBackgroundColor = in.readInt();
                state.mainFabOpenForegroundColor = in.readInt();
                state.mainFabOpenBackgroundColor = in.readFloat();
                state.useCompatPadding = in.readByte() != 0;
                // createTypedArrayList gives null rather than an empty list when a null list was
                // written.
                state.actionItems = in.createTypedArrayList(SpeedDialActionItem.CREATOR);

                return state;

            case 1:

                CouponDetailTable detail = new CouponDetailTable(0);

                // The field order here belongs to CouponDetailTable's writer and differs from
                // CouponTable's below.
                detail.id = in.readLong();
                detail.couponId = in.readString();
                detail.eventLevel = in.readInt();
                detail.imageLink = in.readString();
                detail.eventTitle = in.readString();
                detail.eventText = in.readString();
                detail.eventLocation = in.readString();
                detail.locationLatitude = in.readDouble();
                detail.locationLongitude = in.readDouble();
                detail.validUntil = in.readLong();
                detail.infinite = in.readByte() != 0;
                detail.isTest = in.readByte() != 0;
                detail.serial = in.readString();
                detail.remainingCount = in.readLong();
                detail.history = in.readLong();
                detail.passed = in.readByte() != 0;
                detail.validFrom = in.readLong();

                return detail;

            default:

                CouponTable c = new CouponTable(0);

                c.id = in.readLong();
                c.eventLevel = in.readInt();
                c.imageLink = in.readString();
                c.eventTitle = in.readString();
                c.eventText = in.readString();
                c.eventLocation = in.readString();
                c.eventPartner = in.readString();
                c.eventValue = in.readDouble();
                c.eventPartnerLevel = in.readInt();
                // This validUntil is read as an int, while CouponDetailTable reads its validUntil
                // as a long. Each writer must match its own reader.
                c.validUntil = in.readInt();
                c.locationLatitude = in.readDouble();
                c.locationLongitude = in.readDouble();
                c.noValidity = in.readByte() != 0;
                c.supportChatPromoted = in.readByte() != 0;
                c.helpRequested = in.readByte() != 0;
                c.provideFeedback = in.readByte() != 0;
                c.couponDataLoaded = in.readByte() != 0;
                c.details = in.readByte() != 0;
                c.validity = in.readByte() != 0;
                c.myEvents = in.readByte() != 0;
                // Here serial is a boolean byte, unlike the String serial in CouponDetailTable.
                c.serial = in.readByte() != 0;
                c.infinite = in.readByte() != 0;
                c.showTerms = in.readByte() != 0;
                c.contactPartnerPhone = in.readString();
                c.contactPartnerEmail = in.readString();
                c.contactPartnerUrl = in.readString();
                c.eventId = in.readLong();
                c.partnerId = in.readLong();
                c.parentCouponId = in.readLong();
                c.getCouponDetails = in.readByte() != 0;
                c.eventDistance = in.readDouble();
                c.locationName = in.readString();
                c.eventInfo = in.readString();
                c.termsHint = in.readString();
                c.eventUrl = in.readString();
                c.settlement = in.readString();
                c.completedAt = in.readLong();
                c.completedText = in.readString();
                c.redeemSignature = in.readString();
                c.additionalInfo = in.readString();

                return c;
        }
    }

    /**
     * The array's element type must follow the same kind mapping as createFromParcel, or storing a
     * created object in it throws ArrayStoreException.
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
