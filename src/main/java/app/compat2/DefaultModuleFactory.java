/*
 * Supplies BaseModuleFactory with a newly created DefaultOptions instance.
 */
package app.compat2;

public final class DefaultModuleFactory extends BaseModuleFactory {
    public DefaultModuleFactory() {
        super(new DefaultOptions());
    }
}
