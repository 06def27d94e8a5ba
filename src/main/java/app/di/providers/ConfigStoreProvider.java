/*
 * Singleton factory whose b ignores the container and returns a fresh ConfigStore on each call.
 */
package app.di.providers;

import app.common.ConfigStore;

import b6.u_2;

public final class ConfigStoreProvider implements b6.c_2 {
    public static final ConfigStoreProvider INSTANCE = new ConfigStoreProvider();

    @Override
    public final Object b(u_2 componentContainer) {
        return new ConfigStore();
    }
}
