package app.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Material's bottom bar with the timing of the app's own SnackbarManager: the manager decides when
 * a bar shows and when it goes, the served bar draws and animates it.
 */
public abstract class BaseSnackbar extends BaseTransientBottomBar<BaseSnackbar> {

    /**
     * Shows the bar in obj (what 0) or dismisses it with the event in arg1 (what 1), on the main
     * thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        BaseSnackbar bar = (BaseSnackbar) message.obj;
        switch (message.what) {
            case 0:
                // The manager times the bar; the served one only shows it.
                bar.setDuration(LENGTH_INDEFINITE);
                bar.show();
                return true;
            case 1:
                bar.dispatchDismiss(message.arg1);
                return true;
            default:
                return false;
        }
    });

    /** Milliseconds, or -1 short, 0 long, -2 until dismissed. */
    public int duration;
    public final SnackbarContent managerCallback = new SnackbarContent(this);

    protected BaseSnackbar(Context context, ViewGroup parent, View content,
            com.google.android.material.snackbar.ContentViewCallback callback) {
        super(context, parent, content, callback);
    }
}
