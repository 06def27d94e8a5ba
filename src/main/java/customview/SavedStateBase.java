package customview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * The served {@link AbsSavedState}, with the parent view's state as a field.
 */
public abstract class SavedStateBase extends AbsSavedState {

    public final Parcelable superState;

    protected SavedStateBase(Parcelable superState) {
        super(superState);
        this.superState = getSuperState();
    }

    protected SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.superState = getSuperState();
    }
}
