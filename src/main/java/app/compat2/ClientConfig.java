package app.compat2;

/**
 * A telemetry client's settings: its name, whether it is enabled, and the event type its events
 * are logged as (0: JSON, else protobuf).
 */
public final class ClientConfig {
    public final String name;
    public final boolean enabled;
    public final int firelogEventType;

    public ClientConfig(String name, boolean enabled, int firelogEventType) {
        this.name = name;
        this.enabled = enabled;
        this.firelogEventType = firelogEventType;
    }
}
