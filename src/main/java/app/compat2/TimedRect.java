/*
 * Immutable Parcelable rectangle with a long timestamp. The constructor takes left, top, right,
 * bottom and the timestamp in that order, and writeToParcel writes them as slots 1 to 5 inside a
 * header opened and closed through SafeParcelWriter.
 */
package app.compat2;

import android.os.Parcel;
import android.os.Parcelable;

import f4.SafeParcelWriter;
import z3.AbstractSafeParcelable;

public final class TimedRect extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimedRect> CREATOR = new ParcelCreator(7);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final long timestampMillis;

    /**
     * Arguments map by position, and no check that left ≤ right or top ≤ bottom is made.
     */
    public TimedRect(int i, int i2, int i3, int i4, long j) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
        this.timestampMillis = j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.x(parcel, 20293);
        SafeParcelWriter.C(parcel, 1, 4);
        parcel.writeInt(left);
        SafeParcelWriter.C(parcel, 2, 4);
        parcel.writeInt(top);
        SafeParcelWriter.C(parcel, 3, 4);
        parcel.writeInt(right);
        SafeParcelWriter.C(parcel, 4, 4);
        parcel.writeInt(bottom);
        // The timestamp is a long, so its size argument is 8 where the int fields use 4.
        SafeParcelWriter.C(parcel, 5, 8);
        parcel.writeLong(timestampMillis);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
