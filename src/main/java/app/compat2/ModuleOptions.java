package app.compat2;

/**
 * The options an optional ML Kit module was asked for with.
 */
public final class ModuleOptions {
}
