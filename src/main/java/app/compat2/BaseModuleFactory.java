package app.compat2;

/**
 * A factory of ML Kit modules with the options it was built with.
 */
public abstract class BaseModuleFactory {
    public final DefaultOptions options;

    protected BaseModuleFactory(DefaultOptions options) {
        this.options = options;
    }
}
