/*
 * Parcelable record of one barcode reading: format, raw and display text, corner points, a value
 * type, one optional structured payload per kind (wifi, email, contact and the rest), raw bytes, a
 * validity flag and a confidence. writeToParcel emits every field between a header opened and
 * closed through SafeParcelWriter.
 */
package app.compat2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import creators.BarcodeResultCreator;
import f4.SafeParcelWriter;
import z3.AbstractSafeParcelable;

public final class BarcodeResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BarcodeResult> CREATOR = new BarcodeResultCreator(22);
    public byte[] rawBytes;
    public double confidence;
    public boolean valid;
    public int format;
    public Point[] cornerPoints;
    public int valueType;
    public ContactInfo contactInfo;
    public WifiInfo wifi;
    public GeoPointInfo geoPoint;
    public SmsInfo sms;
    public EmailInfo email;
    public DriverLicenseInfo driverLicense;
    public UrlInfo url;
    public PhoneInfo phone;
    public CalendarEventInfo calendarEvent;
    public String rawValue;
    public String displayValue;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is passed to finishObjectHeader at the end, so every field write
        // must sit between these two calls.
        int headerStart = SafeParcelWriter.x(parcel, 20293);
        // The numbers 2 to 18 pair each value with its slot. The third argument is 4 before each
        // writeInt and 8 before writeDouble, matching those values' byte widths.
        SafeParcelWriter.C(parcel, 2, 4);
        parcel.writeInt(format);
        SafeParcelWriter.t(parcel, 3, rawValue);
        SafeParcelWriter.t(parcel, 4, displayValue);
        SafeParcelWriter.C(parcel, 5, 4);
        parcel.writeInt(valueType);
        SafeParcelWriter.v(parcel, 6, cornerPoints, flags);
        SafeParcelWriter.s(parcel, 7, wifi, flags);
        SafeParcelWriter.s(parcel, 8, email, flags);
        SafeParcelWriter.s(parcel, 9, geoPoint, flags);
        SafeParcelWriter.s(parcel, 10, calendarEvent, flags);
        SafeParcelWriter.s(parcel, 11, phone, flags);
        SafeParcelWriter.s(parcel, 12, sms, flags);
        SafeParcelWriter.s(parcel, 13, url, flags);
        SafeParcelWriter.s(parcel, 14, driverLicense, flags);
        SafeParcelWriter.s(parcel, 15, contactInfo, flags);
        SafeParcelWriter.q(parcel, 16, rawBytes);
        SafeParcelWriter.C(parcel, 17, 4);
        // The boolean goes out as an int: 1 for true, 0 for false.
        parcel.writeInt(valid ? 1 : 0);
        SafeParcelWriter.C(parcel, 18, 8);
        parcel.writeDouble(confidence);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
