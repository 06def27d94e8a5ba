/*
 * Singleton factory that wraps what the container supplies for ConfigStore.class in a new
 * Resource.
 */
package app.di.providers;

import app.common.ConfigStore;
import app.common.Resource;

import b6.u_2;

public final class ResourceProvider implements b6.c_2 {
    public static final ResourceProvider INSTANCE = new ResourceProvider();

    @Override
    public final Object b(u_2 componentContainer) {
        return new Resource(componentContainer.e(ConfigStore.class));
    }
}
