package graphics;

/**
 * AndroidX's ColorUtils under the name the app calls.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * @return the color with its alpha channel replaced by alpha (0..255)
     */
    public static int channel(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
