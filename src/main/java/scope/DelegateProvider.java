package scope;

import dagger.internal.DelegateFactory;

import inject.InstanceProvider;

/**
 * A provider whose source is set after it is made, so that providers can depend on each other.
 */
public final class DelegateProvider implements InstanceProvider {

    private final DelegateFactory<Object> factory = new DelegateFactory<>();

    @Override
    public Object get() {
        return factory.get();
    }

    /**
     * Sets the source of the delegate provider; it can be set once only.
     */
    public static void setDelegate(DelegateProvider delegateProvider, InstanceProvider delegate) {
        delegateProvider.factory.setDelegatedProvider((javax.inject.Provider<Object>) delegate);
    }
}
