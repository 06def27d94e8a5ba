/*
 * Rebuilds a TimedRect from a safe parcel: validateObjectHeader gives the end position, then each
 * field header is read and dispatched by its field id until that position, with unknown ids
 * skipped and ensureAtEnd checking that reading stopped exactly there. newArray gives a TimedRect
 * array for Parcelable's array handling.
 */
package app.compat2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The CREATOR of a safe parcelable; {@code kind} picks the type. 7: TimedRect (fields 1 to 5).
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep 0; a parcel holding only fields 1 and 5 yields a rect
        // whose top, right and bottom are 0.
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        long timestampMillis = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: left = SafeParcelReader.readInt(parcel, header); break;
                case 2: top = SafeParcelReader.readInt(parcel, header); break;
                case 3: right = SafeParcelReader.readInt(parcel, header); break;
                case 4: bottom = SafeParcelReader.readInt(parcel, header); break;
                case 5: timestampMillis = SafeParcelReader.readLong(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TimedRect(left, top, right, bottom, timestampMillis);
    }

    @Override
    public Object[] newArray(int size) {
        return new TimedRect[size];
    }
}
