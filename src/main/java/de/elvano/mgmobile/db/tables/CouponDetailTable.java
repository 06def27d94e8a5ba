package de.elvano.mgmobile.db.tables;

import app.speeddial.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import gc.u_2;

public class CouponDetailTable implements Parcelable {
    /**
     * Built with 1 here and 2 in CouponTable. Whatever reads the parcel must read the fields in
     * exactly the order writeToParcel writes them.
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

    public CouponDetailTable() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CouponDetailTable)) {
            return false;
        }
        CouponDetailTable couponDetailTable = (CouponDetailTable) obj;
        // latitude and longitude are compared with ==, so a NaN coordinate never equals itself,
        // and 0.0 equals -0.0.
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
        parcel.writeByte(this.isFavorite ? (byte) 1 : 0);
        parcel.writeByte(this.isActive ? (byte) 1 : 0);
        parcel.writeString(this.imageUrl);
        parcel.writeLong(this.startDate);
        parcel.writeLong(this.endDate);
        parcel.writeByte(this.isOnline ? (byte) 1 : 0);
        parcel.writeLong(this.updatedAt);
    }

    /**
     * The argument is ignored and every field keeps its default.
     */
    public CouponDetailTable(int i) {
    }
}
