package app.google.verify;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the user has dismissed the Play services availability notification.
 */
public final class AvailabilityState {
    public static final AtomicBoolean state = new AtomicBoolean();

    private AvailabilityState() {
    }
}
