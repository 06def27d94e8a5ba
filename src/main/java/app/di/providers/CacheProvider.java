/*
 * Singleton factory that takes the ReferenceRegistry from the container, casts it, and wraps it in
 * a new ReferenceCache with a second argument of 0.
 */
package app.di.providers;

import app.common.ReferenceCache;
import app.common.ReferenceRegistry;

import b6.u_2;

public final class CacheProvider implements b6.c_2 {
    public static final CacheProvider INSTANCE = new CacheProvider();

    @Override
    public final Object b(u_2 componentContainer) {
        ReferenceRegistry registry = (ReferenceRegistry) componentContainer.c(ReferenceRegistry.class);
        return new ReferenceCache(registry, 0);
    }
}
