package app.speeddial;

import android.os.Parcel;
import android.os.Parcelable;

import com.leinardi.android.speeddial.SpeedDialActionItem;

import java.util.ArrayList;

/**
 * The saved state of a speed dial: open or not, its colours, the rotation of the open main button
 * and its action items.
 */
public final class SpeedDialSavedState implements Parcelable {

    public static final Parcelable.Creator<SpeedDialSavedState> CREATOR = new ParcelableCreator(0);

    public boolean open;
    public int labelForegroundColor;
    public int labelBackgroundColor;
    public int mainFabClosedForegroundColor;
    public int mainFabClosedBackgroundColor;
    public int mainFabOpenForegroundColor;
    public float mainFabOpenBackgroundColor;
    public boolean useCompatPadding;
    public ArrayList<SpeedDialActionItem> actionItems;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order {@link ParcelableCreator} reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(open ? (byte) 1 : (byte) 0);
        parcel.writeInt(labelForegroundColor);
        parcel.writeInt(labelBackgroundColor);
        parcel.writeInt(mainFabClosedForegroundColor);
        parcel.writeInt(mainFabClosedBackgroundColor);
        parcel.writeInt(mainFabOpenForegroundColor);
        parcel.writeFloat(mainFabOpenBackgroundColor);
        parcel.writeByte(useCompatPadding ? (byte) 1 : (byte) 0);
        parcel.writeTypedList(actionItems);
    }
}
