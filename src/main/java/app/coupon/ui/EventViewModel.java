package app.coupon.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.SnackbarMessage;

public final class EventViewModel extends ViewModel {
    public final MutableLiveData events = new MutableLiveData();

    /**
     * Only SnackbarMessage values enter through this method; the field itself is raw-typed.
     */
    public final void postEvent(SnackbarMessage event) {
        this.events.i(event);
    }
}
