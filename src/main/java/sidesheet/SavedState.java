/*
 * A Parcelable snapshot of a side sheet's state integer, stored on top of the view's saved state.
 */
package sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import parcelable.SavedStateCreator;

import customview.SavedStateBase;

public final class SavedState extends SavedStateBase {

    public final int state;
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(12);

    public SavedState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        // Reads the int after the base has read its part, matching the order writeToParcel uses.
        this.state = source.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // superState is written first, then state; the Parcel constructor reads in that order, so
        // the two must change together.
        parcel.writeParcelable(this.superState, i);
        parcel.writeInt(this.state);
    }

    public SavedState(AbsSavedState superState, SideSheetBehavior sideSheet) {
        super(superState);
        // Captures the behavior's current state at save time.
        this.state = sideSheet.getState();
    }
}
