package provider;

import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

/**
 * Firebase's Lazy: builds the value on the first get and keeps it.
 */
public final class LazyProvider extends Lazy<Object> {

    public LazyProvider(Provider<Object> provider) {
        super(provider);
    }
}
