package drawable;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Play services' argument checks under the name the app calls.
 */
public final class ContextDrawables {

    private ContextDrawables() {
    }

    /**
     * @return value
     * @throws IllegalArgumentException with errorMessage when value is null or empty
     */
    public static String checkNotEmpty(String errorMessage, String value) {
        return Preconditions.checkNotEmpty(value, errorMessage);
    }
}
