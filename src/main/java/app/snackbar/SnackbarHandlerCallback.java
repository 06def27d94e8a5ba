/*
 * Handles the timeout messages that SnackbarManager.scheduleTimeout posts, with what 0 and the
 * record as obj. Under the manager's lock it dismisses the record with code 2 only if it is still
 * current or next, so a timeout for a record already replaced does nothing.
 */
package app.snackbar;

import android.os.Handler;
import android.os.Message;

public final class SnackbarHandlerCallback
implements Handler.Callback {
    public final SnackbarManager instance;

    public SnackbarHandlerCallback(SnackbarManager snackbarManager) {
        this.instance = snackbarManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        SnackbarManager snackbarManager = this.instance;
        SnackbarRecord snackbarRecord = (SnackbarRecord)message.obj;
        synchronized (snackbarManager.lock) {
            boolean bl;
            boolean bl2 = bl = snackbarManager.current == snackbarRecord;
            if (!bl) {
                bl2 = snackbarManager.next == snackbarRecord ? true : bl;
            }
            if (bl2) {
                snackbarManager.dismissRecord(snackbarRecord, 2);
            }
            return true;
        }
    }
}
