package timing;

import java.util.concurrent.TimeUnit;

/**
 * Checks of timeout values, as OkHttp's builder does them.
 */
public final class Durations {

    private Durations() {
    }

    /**
     * @return the duration in milliseconds
     * @throws IllegalArgumentException when it is negative, too large, or too small but not 0
     */
    public static int checkedMillis(long duration, TimeUnit unit) {
        if (duration < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (millis == 0L && duration > 0L) {
            throw new IllegalArgumentException("timeout too small.");
        }
        return (int) millis;
    }
}
