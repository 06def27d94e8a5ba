package app.compat2;

import android.util.Log;

/**
 * Debug logging of the camera.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
