package w;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Play services' null precondition under the name the app calls.
 */
public class ContextDrawables {

    protected ContextDrawables() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
