/*
 * Reads a ParcelState from a safe-parcel object. It finds where the object ends from its header,
 * then reads fields until that position: field 2 as the int value and field 3 as the enabled flag.
 */
package app.creator;

import android.os.Parcel;
import android.os.Parcelable;
import app.compat2.ParcelState;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The CREATOR of a safe parcelable; {@code kind} picks the type. 18: ParcelState (value 2,
 * enabled 3).
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // This is the data position where the object ends, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ParcelState state = new ParcelState();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: state.value = SafeParcelReader.readInt(parcel, header); break;
                case 3: state.enabled = SafeParcelReader.readBoolean(parcel, header); break;
                // Other ids are skipped by the size in their header, so the next read starts on a
                // field boundary.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading stopped anywhere but exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelState[size];
    }
}
