/*
 * Singleton factory that builds an IntentBundlePair around the SessionKey the container returns,
 * cast from Object.
 */
package app.di.providers;

import app.common.SessionKey;
import app.model.IntentBundlePair;

import b6.u_2;

public final class ProxyProvider implements b6.c_2 {
    public static final ProxyProvider INSTANCE = new ProxyProvider();

    @Override
    public final Object b(u_2 componentContainer) {
        return new IntentBundlePair((SessionKey) componentContainer.c(SessionKey.class));
    }
}
