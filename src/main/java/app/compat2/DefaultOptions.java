package app.compat2;

/**
 * The options a module factory is built with when none are given.
 */
public final class DefaultOptions {
}
