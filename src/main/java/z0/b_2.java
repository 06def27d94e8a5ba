package z0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * ActivityCompat under the short names the app calls.
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * @return whether the system suggests explaining why the permission is asked for
     */
    public static boolean c(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
