package app.compat2;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Material's theme attribute lookups under the short names the app calls.
 */
public final class a2_2 {

    private a2_2() {
    }

    /**
     * @return the boolean the theme holds for attr, or defaultValue when it holds none
     */
    public static boolean f(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
