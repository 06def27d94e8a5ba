/*
 * Parcelable saved state that carries a map from string keys to Bundles alongside the superclass
 * state. writeToParcel writes the super state, the entry count, all keys as one string array and
 * all values as one typed Bundle array. The parcel constructor reads the count and arrays back in
 * that order and pairs keys and values by index.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.SavedStateCreator;

import collection.StateMap;

import customview.SavedStateBase;

public final class ExtendableSavedState extends SavedStateBase {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(13);


    public final StateMap states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new StateMap();
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
        StateMap stateMap = this.states;
        int i = stateMap.size();
        dest.writeInt(i);
        String[] strArr = new String[i];
        Bundle[] bundleArr = new Bundle[i];
        for (int i2 = 0; i2 < i; i2++) {
            strArr[i2] = (String) stateMap.keyAt(i2);
            bundleArr[i2] = (Bundle) stateMap.valueAt(i2);
        }
        dest.writeStringArray(strArr);
        // writeTypedArray writes a null marker for any null Bundle, so null values survive the
        // round trip.
        dest.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Both arrays are sized from this count, which must match what writeToParcel wrote; an
        // empty state writes 0 followed by two empty arrays.
        int readInt = source.readInt();
        String[] strArr = new String[readInt];
        source.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        source.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new StateMap(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }
}
