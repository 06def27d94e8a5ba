package transport;

import com.google.android.datatransport.Priority;

/**
 * The transport priorities the telemetry sender uses.
 */
public final class EventPriority {
    public static final Priority DEFAULT = Priority.DEFAULT;
    public static final Priority VERY_LOW = Priority.VERY_LOW;

    private EventPriority() {
    }
}
