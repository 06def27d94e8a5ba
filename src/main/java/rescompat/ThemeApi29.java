package rescompat;

import android.content.res.Resources;

/**
 * The theme rebase of API 29 and up.
 */
public final class ThemeApi29 {

    private ThemeApi29() {
    }

    public static void rebase(Resources.Theme theme) {
        theme.rebase();
    }
}
