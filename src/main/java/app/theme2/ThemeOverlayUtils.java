/*
 * Wraps a context in a ThemeOverlayContext when the view's materialThemeOverlay attribute names a
 * theme, then reapplies any theme set through android:theme or the app theme attribute on top of
 * it.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import de.elvano.mgmobile.R;

import themes.ThemeOverlayContext;

public abstract class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS;
    public static final int[] MATERIAL_THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // A context already wrapped with the same overlay id is returned unchanged, so repeated
        // calls do not stack identical wrappers; an id of 0 also returns the input.
        boolean isWrappedWithThemeOverlay = (context instanceof ThemeOverlayContext) && ((ThemeOverlayContext) context).themeResId == themeOverlayId;
        if (themeOverlayId != 0 && !isWrappedWithThemeOverlay) {
            ThemeOverlayContext themeOverlayContext = new ThemeOverlayContext(context, themeOverlayId);
            TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int theme = a.getResourceId(0, 0);
            int appCompatTheme = a.getResourceId(1, 0);
            a.recycle();
            // The android theme at index 0 wins over the app theme at index 1, following the
            // THEME_ATTRS order, and it is applied with force so it overrides the overlay.
            int overlayTheme = theme != 0 ? theme : appCompatTheme;
            if (overlayTheme != 0) {
                themeOverlayContext.getTheme().applyStyle(overlayTheme, true);
            }
            return themeOverlayContext;
        }
        return context;
    }

    static {
        int[] iArr = {android.R.attr.theme, R.attr.theme};
        THEME_ATTRS = iArr;
    }
}
