/*
 * Static pass-throughs to SafeParcelWriter that hand each parcel and number on unchanged and
 * return what the callee returns, with no checks of their own.
 */
package app.writer;

import android.os.Parcel;
import f4.SafeParcelWriter;

/**
 * Play services' SafeParcelWriter under the names the parcelables call.
 */
public final class ParcelWriter {

    /**
     * Only static members are used, so no instance is ever made.
     */
    private ParcelWriter() {
    }

    public static int beginObject(Parcel parcel, int headerId) {
        return SafeParcelWriter.x(parcel, headerId);
    }

    public static void writeHeader(Parcel parcel, int field, int size) {
        SafeParcelWriter.C(parcel, field, size);
    }

    public static void finishObject(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
