/*
 * Fills providers from a set of ServiceHolder objects and stores each delegate under the key
 * LocaleStorageHelper.class. With several holders, the one iterated last is the one kept.
 */
package app.locale;

import java.util.HashMap;
import java.util.Set;

public final class ServiceRegistry {
    public final HashMap providers = new HashMap();

    public ServiceRegistry(Set set) {
        for (Object obj : set) {
            ServiceHolder serviceHolder = (ServiceHolder) obj;
            serviceHolder.getClass();
            this.providers.put(LocaleStorageHelper.class, serviceHolder.delegate);
        }
    }
}
