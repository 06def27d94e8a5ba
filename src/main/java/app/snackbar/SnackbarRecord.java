package app.snackbar;

import java.lang.ref.WeakReference;

/**
 * A snackbar the SnackbarManager shows or holds queued: its duration, whether its timeout is
 * paused, and its handle, held weakly so a dropped snackbar is not kept.
 */
public final class SnackbarRecord {
    public final WeakReference<SnackbarContent> callback;
    public int duration;
    public boolean paused;

    public SnackbarRecord(int duration, SnackbarContent callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
