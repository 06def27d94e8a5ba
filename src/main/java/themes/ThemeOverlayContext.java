package themes;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * AppCompat's ContextThemeWrapper that keeps the overlay's theme id readable as a field.
 */
public class ThemeOverlayContext extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeOverlayContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
