package app.compat2;

/**
 * The settings an optional ML Kit module runs with.
 */
public final class ModuleSettings {
}
