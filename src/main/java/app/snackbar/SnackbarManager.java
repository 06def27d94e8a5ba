/*
 * Coordinates snackbars through one shared manager holding at most a current and a next record,
 * both guarded by the lock object. Its main-looper Handler carries the timeout messages, which
 * SnackbarHandlerCallback turns into dismissals; showing and dismissing are requested by posting
 * to BaseSnackbar.handler, with what 0 to show and what 1 plus an event code as arg1 to dismiss.
 * showNext and dismissRecord do not lock on their own; showWithTimeout and the handler callback
 * call them while holding the lock.
 */
package app.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SnackbarManager {
    public static SnackbarManager instance;
    public SnackbarRecord current;
    public final Handler handler;
    public final Object lock;
    public SnackbarRecord next;

    public SnackbarManager() {
        Object object;
        this.lock = object = new Object();
        object = Looper.getMainLooper();
        Handler.Callback callback = new SnackbarHandlerCallback(this);
        this.handler = new Handler((Looper)object, callback);
    }

    public static SnackbarManager getInstance() {
        SnackbarManager object = instance;
        if (object == null) {
            instance = object = new SnackbarManager();
        }
        return instance;
    }

    /**
     * Returns false when the record's callback yields null, so nothing is posted; otherwise the
     * record's pending timeout is dropped before the dismiss message goes out.
     */
    public final boolean dismissRecord(SnackbarRecord snackbarRecord, int n) {
        SnackbarContent snackbarContent = (SnackbarContent)snackbarRecord.callback.get();
        if (snackbarContent != null) {
            this.handler.removeCallbacksAndMessages(snackbarRecord);
            Handler handler = BaseSnackbar.handler;
            handler.sendMessage(handler.obtainMessage(1, n, 0, snackbarContent.snackbar));
            return true;
        }
        return false;
    }

    public final boolean isCurrent(SnackbarContent snackbarContent) {
        SnackbarRecord snackbarRecord = this.current;
        return snackbarRecord != null && snackbarContent != null && snackbarRecord.callback.get() == snackbarContent;
    }

    public final void pauseTimeout(SnackbarContent snackbarContent) {
        Object object = this.lock;
        synchronized (object) {
            if (this.isCurrent(snackbarContent)) {
                SnackbarRecord snackbarRecord = this.current;
                boolean bl = snackbarRecord.paused;
                // The paused flag makes repeated pauses harmless and lets resume know whether a
                // timer needs restarting.
                if (!bl) {
                    snackbarRecord.paused = true;
                    this.handler.removeCallbacksAndMessages(snackbarRecord);
                }
                return;
            }
            return;
        }
    }

    public final void resumeTimeout(SnackbarContent snackbarContent) {
        Object object = this.lock;
        synchronized (object) {
            if (this.isCurrent(snackbarContent)) {
                SnackbarRecord snackbarRecord = this.current;
                boolean bl = snackbarRecord.paused;
                if (bl) {
                    snackbarRecord.paused = false;
                    // The timer restarts with the full duration, not the time left before the
                    // pause.
                    this.scheduleTimeout(snackbarRecord);
                }
                return;
            }
            return;
        }
    }

    public final void scheduleTimeout(SnackbarRecord snackbarRecord) {
        int n2 = snackbarRecord.duration;
        // -2 means shown until dismissed.
        if (n2 == -2) {
            return;
        }
        if (n2 <= 0) {
            // Example: -1 gives 1500 ms, 0 or another negative value gives 2750 ms, and a positive
            // value such as 4000 is used as milliseconds.
            n2 = n2 == -1 ? 1500 : 2750;
        }
        Handler handler = this.handler;
        // Clearing first keeps at most one timeout message per record.
        handler.removeCallbacksAndMessages(snackbarRecord);
        Message message2 = Message.obtain(handler, 0, snackbarRecord);
        handler.sendMessageDelayed(message2, n2);
    }

    public final void showNext() {
        SnackbarRecord snackbarRecord = this.next;
        if (snackbarRecord != null) {
            this.current = snackbarRecord;
            this.next = null;
            SnackbarContent snackbarContent = (SnackbarContent)snackbarRecord.callback.get();
            if (snackbarContent != null) {
                Handler handler = BaseSnackbar.handler;
                handler.sendMessage(handler.obtainMessage(0, snackbarContent.snackbar));
                return;
            }
            // A record whose content is gone is dropped without being shown, leaving both slots
            // empty.
            this.current = null;
        }
    }
}
