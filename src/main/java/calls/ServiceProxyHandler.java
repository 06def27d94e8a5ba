/*
 * Backs a dynamic proxy: each call on a service interface goes to the service that retrofit
 * creates for the method's declaring interface. That service is made once per interface and kept,
 * and the Object methods run on the handler itself.
 */
package calls;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import tabs.CustomTabsIntentBuilder;

/**
 * Handles the calls on a service interface: each goes to the service that the real Retrofit
 * made for that interface.
 */
public final class ServiceProxyHandler implements InvocationHandler {

    public final CustomTabsIntentBuilder retrofit;
    public final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public ServiceProxyHandler(CustomTabsIntentBuilder retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
        // computeIfAbsent makes at most one service per interface, even when calls arrive at the
        // same time.
        final Object service = services.computeIfAbsent(method.getDeclaringClass(), retrofit::create);
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper, so callers see the service's own exception.
            throw e.getCause();
        }
    }
}
