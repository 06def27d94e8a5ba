package a1;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under the short names the app calls.
 */
public final class g_2 {

    private g_2() {
    }

    /**
     * @return PERMISSION_GRANTED or PERMISSION_DENIED
     */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * @return the colour of the resource
     */
    public static int b(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
