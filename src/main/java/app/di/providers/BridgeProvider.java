/*
 * Singleton factory that builds a new ServiceHolder from what the container supplies for
 * IntentBundlePair.class on each call to b.
 */
package app.di.providers;

import app.locale.ServiceHolder;
import app.model.IntentBundlePair;

import b6.u_2;

public final class BridgeProvider implements b6.c_2 {
    public static final BridgeProvider INSTANCE = new BridgeProvider();

    @Override
    public final Object b(u_2 componentContainer) {
        return new ServiceHolder(componentContainer.e(IntentBundlePair.class));
    }
}
