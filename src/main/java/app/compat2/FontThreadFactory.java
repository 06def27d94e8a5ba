package app.compat2;

/**
 * The base class of the telemetry encoders' shared base.
 */
public abstract class FontThreadFactory {
}
