package b6;

import com.google.firebase.components.ComponentContainer;

import java.util.Set;

import service.ServiceDelegate;

/**
 * Firebase's {@link ComponentContainer} under the names the component factories call.
 */
public final class u_2 {

    private final ComponentContainer container;

    public u_2(ComponentContainer container) {
        this.container = container;
    }

    /**
     * @return the component of that type
     */
    public Object c(Class type) {
        return this.container.get(type);
    }

    /**
     * @return the provider of the component of that type
     */
    public ServiceDelegate e(Class type) {
        return this.container.getProvider(type)::get;
    }

    /**
     * @return every component of that type
     */
    public Set j(Class type) {
        return this.container.setOf(type);
    }
}
