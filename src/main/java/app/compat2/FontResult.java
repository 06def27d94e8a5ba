package app.compat2;

/**
 * Marks the telemetry encoders' shared base.
 */
public interface FontResult {
}
