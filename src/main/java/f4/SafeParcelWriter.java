package f4;

import android.os.Parcel;

/**
 * Play services' SafeParcelWriter under the short names the parcelables call. Each field goes out
 * as a header (its number and byte size) and then its value.
 */
public final class SafeParcelWriter {

    private SafeParcelWriter() {
    }

    /**
     * Opens an object with the object header (20293) and returns where it starts.
     */
    public static int x(Parcel parcel, int headerId) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
    }

    /**
     * Writes the header of a field of the given byte size; the caller writes the value after it.
     */
    public static void C(Parcel parcel, int field, int size) {
        if (size >= 65535) {
            parcel.writeInt(field | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(field | (size << 16));
        }
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
