package app.compat2;

/**
 * One use case entry of a camera configuration set.
 */
public interface ConfigEntry {
}
