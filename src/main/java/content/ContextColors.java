package content;

import androidx.core.content.ContextCompat;

/**
 * The served {@link ContextCompat}, with the lock its callers take.
 */
public class ContextColors extends ContextCompat {

    public static final Object lock = new Object();

    protected ContextColors() {
    }
}
