/*
 * Holds one coupon's detail record and lets it pass between Android components as a Parcel.
 * writeToParcel emits all thirty fields in a fixed order, while equals compares only the first
 * seventeen. As a result, two records that differ only in fields from vmgId onward count as equal.
 */
package de.elvano.mgmobile.db.tables;

import app.speeddial.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import gc.u_2;

public class CouponDetailTable implements Parcelable {
    /**
     * Whatever reads this parcel must consume each field in the same order and with the same width
     * as writeToParcel writes it, so adding a field means changing both sides.
     */
    public static final Parcelable.Creator<CouponDetailTable> CREATOR = new ParcelableCreator(1);

    public long id;
    public String title;
    public double longitude;
    public boolean isFavorite;
    public String description;
    public String city;
    public boolean isActive;
    public String imageUrl;
    public String address;
    public long startDate;
    public int type;
    public long updatedAt;
    public double latitude;
    public long validFrom;
    public long endDate;
    public String zipCode;
    public boolean isOnline;
    /**
     * The columns of the coupon detail table that the rows above do not cover, named as the table
     * adapters read and write them; times are in milliseconds.
     */
    public String vmgId;
    public int blockDay;
    public String openingHours;
    public String phone;
    public String email;
    public long availableAtTime;
    public boolean isVotingAvailable;
    public boolean isBought;
    public String validToAfterBuy;
    public long availableAtAfterBuyTime;
    public long codeDevaluatedTime;
    public boolean hasPin;
    public long validTo;

    public CouponDetailTable() {
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CouponDetailTable)) {
            return false;
        }
        CouponDetailTable couponDetailTable = (CouponDetailTable) obj;
        // The two coordinates are doubles compared with ==, so a NaN latitude or longitude makes a
        // record unequal even to itself, while 0.0 and -0.0 match.
        return couponDetailTable.id == this.id && u_2.d(couponDetailTable.title, this.title) && couponDetailTable.type == this.type && u_2.d(couponDetailTable.description, this.description) && u_2.d(couponDetailTable.address, this.address) && u_2.d(couponDetailTable.city, this.city) && u_2.d(couponDetailTable.zipCode, this.zipCode) && couponDetailTable.latitude == this.latitude && couponDetailTable.longitude == this.longitude && couponDetailTable.validFrom == this.validFrom && couponDetailTable.isFavorite == this.isFavorite && couponDetailTable.isActive == this.isActive && u_2.d(couponDetailTable.imageUrl, this.imageUrl) && couponDetailTable.startDate == this.startDate && couponDetailTable.endDate == this.endDate && couponDetailTable.isOnline == this.isOnline && couponDetailTable.updatedAt == this.updatedAt;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeInt(this.type);
        parcel.writeString(this.description);
        parcel.writeString(this.address);
        parcel.writeString(this.city);
        parcel.writeString(this.zipCode);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeLong(this.validFrom);
        // Each boolean is written as a single byte, 1 for true and 0 for false; the reader must
        // turn that byte back into a boolean.
        parcel.writeByte(this.isFavorite ? (byte) 1 : 0);
        parcel.writeByte(this.isActive ? (byte) 1 : 0);
        parcel.writeString(this.imageUrl);
        parcel.writeLong(this.startDate);
        parcel.writeLong(this.endDate);
        parcel.writeByte(this.isOnline ? (byte) 1 : 0);
        parcel.writeLong(this.updatedAt);
        // The thirteen later fields follow the seventeen compared ones, in declaration order,
        // ending with validTo.
        parcel.writeString(this.vmgId);
        parcel.writeInt(this.blockDay);
        parcel.writeString(this.openingHours);
        parcel.writeString(this.phone);
        parcel.writeString(this.email);
        parcel.writeLong(this.availableAtTime);
        parcel.writeByte(this.isVotingAvailable ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isBought ? (byte) 1 : (byte) 0);
        parcel.writeString(this.validToAfterBuy);
        parcel.writeLong(this.availableAtAfterBuyTime);
        parcel.writeLong(this.codeDevaluatedTime);
        parcel.writeByte(this.hasPin ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.validTo);
    }

    /**
     * The argument is ignored, so every field keeps its default, exactly as with the no-argument
     * constructor.
     */
    public CouponDetailTable(int i) {
    }
}
