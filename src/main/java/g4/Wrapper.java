package g4;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * An object handed across a binder in Play services' ObjectWrapper (which is final).
 */
public final class Wrapper {
    public final IObjectWrapper wrapped;

    public Wrapper(Object value) {
        this.wrapped = ObjectWrapper.wrap(value);
    }

    public static Object unwrap(Wrapper wrapper) {
        return ObjectWrapper.unwrap(wrapper.wrapped);
    }
}
