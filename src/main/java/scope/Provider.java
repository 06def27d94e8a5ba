package scope;

import cache.DataCache;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import inject.InstanceProvider;

/**
 * Wraps providers so that their value is made once.
 */
public final class Provider {

    private Provider() {
    }

    /**
     * @return a provider that makes the value on the first get() and returns it afterwards
     */
    public static InstanceProvider cached(InstanceProvider delegate) {
        javax.inject.Provider<Object> provider = DoubleCheck.provider((javax.inject.Provider<Object>) delegate);
        return provider::get;
    }

    /**
     * @return a lazy value that asks the provider on the first get() only
     */
    public static DataCache lazy(InstanceProvider delegate) {
        Lazy<Object> lazy = DoubleCheck.lazy((javax.inject.Provider<Object>) delegate);
        return lazy::get;
    }
}
