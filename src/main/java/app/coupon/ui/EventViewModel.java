/*
 * Holds one e0_2 of SnackbarMessage events, and postEvent hands each event to it through i.
 */
package app.coupon.ui;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModel;

import app.ui.SnackbarMessage;

public final class EventViewModel extends ViewModel {
    public final e0_2 events = new e0_2();

    public final void postEvent(SnackbarMessage event) {
        this.events.i(event);
    }
}
