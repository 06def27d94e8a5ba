package app.compat2;

/**
 * What is known about an installed optional ML Kit module.
 */
public final class ModuleInfo {
}
