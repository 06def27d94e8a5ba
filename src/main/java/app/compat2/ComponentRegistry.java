package app.compat2;

/**
 * The registry the telemetry event's components come from.
 */
public final class ComponentRegistry {
}
