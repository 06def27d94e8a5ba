/*
 * Singleton factory that gets the container's set for ServiceHolder.class and hands that set, as
 * returned, to a new ServiceRegistry.
 */
package app.di.providers;

import app.locale.ServiceHolder;
import app.locale.ServiceRegistry;

import b6.u_2;

import java.util.Set;

public final class ScriptSetProvider implements b6.c_2 {
    public static final ScriptSetProvider INSTANCE = new ScriptSetProvider();

    @Override
    public final Object b(u_2 componentContainer) {
        Set holders = componentContainer.j(ServiceHolder.class);
        return new ServiceRegistry(holders);
    }
}
