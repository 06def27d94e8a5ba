/*
 * Rebuilds saved view states from parcels. The kind set at construction picks the type in both the
 * single and the array method: 12 gives a side sheet state, and any other kind gives an extendable
 * one.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import app.savedstate.ExtendableSavedState;
import sidesheet.SavedState;

/**
 * The parcel creator of a saved view state; the kind picks the state: 12 a side sheet's, 13 an
 * extendable one.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {

    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (this.kind) {
            case 12:
                return new SavedState(source, loader);
            default:
                return new ExtendableSavedState(source, loader);
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Passing a null class loader keeps both entry points on the same switch, so they build
        // the same type.
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 12:
                return new SavedState[size];
            default:
                return new ExtendableSavedState[size];
        }
    }
}
