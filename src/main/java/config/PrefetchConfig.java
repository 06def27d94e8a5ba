package config;

/**
 * How many SDK assets a message bridge loads ahead, and after how long a delay in milliseconds.
 */
public final class PrefetchConfig {
    public final int count;
    public final int delayMillis;

    public PrefetchConfig(int count, int delayMillis) {
        this.count = count;
        this.delayMillis = delayMillis;
    }
}
