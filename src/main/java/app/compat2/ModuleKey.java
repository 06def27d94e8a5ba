package app.compat2;

/**
 * Identifies an optional ML Kit module in the telemetry (and in the module manager's load times).
 */
public final class ModuleKey {
}
