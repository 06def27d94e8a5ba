package cache;

import dagger.Lazy;

import inject.InstanceProvider;

/**
 * A value that is made on the first get() and kept; it is also a provider of that value.
 */
public interface DataCache extends InstanceProvider, Lazy<Object> {

    @Override
    Object get();
}
