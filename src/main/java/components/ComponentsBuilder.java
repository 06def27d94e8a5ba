package components;

/**
 * Collects the parts of a module telemetry event (ServiceComponents) before it is built.
 */
public final class ComponentsBuilder {
    public Object registry;
    public Object moduleKey;
    public Object modelType;
    public Object moduleOptions;
    public Object moduleSettings;
    public Object moduleInfo;
    public Object extra;
}
