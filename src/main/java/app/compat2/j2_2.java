/*
 * Writes tagged camera messages to Android's log, a at debug and g at warning level.
 */
package app.compat2;

import android.util.Log;

/**
 * Logging of the camera.
 */
public final class j2_2 {

    private j2_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
