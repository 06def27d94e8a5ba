package b6;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Firebase's {@link ComponentFactory}: makes a component from what the container holds.
 */
public interface c_2 extends ComponentFactory<Object> {

    Object b(u_2 componentContainer);

    @Override
    default Object create(ComponentContainer container) {
        return b(new u_2(container));
    }
}
