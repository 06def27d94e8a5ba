/*
 * Parcelable holding an int value and an enabled flag, with equality and hashing over both and a
 * two-field parcel form written by writeToParcel.
 */
package app.compat2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.common.EqualityUtils;
import app.creator.IndexedParcelCreator;
import app.parcel.AbstractParcelable;
import app.writer.ParcelWriter;

public final class ParcelState extends AbstractParcelable {

    public static final Parcelable.Creator<ParcelState> CREATOR = new IndexedParcelCreator(18);
    public int value = 0;
    public boolean enabled = false;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ParcelState)) {
            return false;
        } else {
            ParcelState other = (ParcelState) obj;
            return this.value == other.value && EqualityUtils.equal(this.enabled, other.enabled);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes value then enabled, the same two fields equals compares.
        Object[] values = new Object[]{this.value, this.enabled};
        return Arrays.hashCode(values);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginObject returns the start position that finishObject needs to close the object, so
        // both field writes must sit between these two calls.
        int start = ParcelWriter.beginObject(out, 20293);
        // field 2: value, 4 bytes
        int current = this.value;
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(current);

        // field 3: enabled, written as a 4 byte int
        current = this.enabled ? 1 : 0;
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(current);

        ParcelWriter.finishObject(out, start);
    }
}
