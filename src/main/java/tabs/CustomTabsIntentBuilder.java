package tabs;

import calls.RuntimePlatform;

import http.Url;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit.Builder and the Retrofit it builds, under one name. As a builder it collects the
 * settings; as a Retrofit it hands them to the real Retrofit.Builder, which adds its built-in
 * converters and call adapters itself, and makes the services.
 */
public final class CustomTabsIntentBuilder {

    public Object callFactory;
    public Object baseUrl;
    public Object converterFactories;
    public Object callAdapterFactories;
    public Object callbackExecutor;
    public Object platform;
    public boolean validateEagerly;
    public final Retrofit retrofit;

    /**
     * A builder with no settings yet, on the current platform.
     *
     * @param flags unused
     */
    public CustomTabsIntentBuilder(int flags) {
        converterFactories = new ArrayList<>();
        callAdapterFactories = new ArrayList<>();
        platform = RuntimePlatform.CURRENT;
        retrofit = null;
    }

    /**
     * The Retrofit of the given settings. Factories that are no real Retrofit factories stand for
     * the built-in ones and are left to the real builder.
     */
    public CustomTabsIntentBuilder(Object callFactory, Url baseUrl, List converterFactories,
                                   List callAdapterFactories, Executor callbackExecutor,
                                   boolean validateEagerly) {
        this.callFactory = callFactory;
        this.baseUrl = baseUrl;
        this.converterFactories = converterFactories;
        this.callAdapterFactories = callAdapterFactories;
        this.callbackExecutor = callbackExecutor;
        this.validateEagerly = validateEagerly;
        final Retrofit.Builder builder = new Retrofit.Builder()
                .callFactory((Call.Factory) callFactory)
                .baseUrl(baseUrl.url)
                .validateEagerly(validateEagerly);
        if (callbackExecutor != null) builder.callbackExecutor(callbackExecutor);
        for (Object factory : converterFactories) {
            if (factory instanceof Converter.Factory) builder.addConverterFactory((Converter.Factory) factory);
        }
        for (Object factory : callAdapterFactories) {
            if (factory instanceof CallAdapter.Factory) builder.addCallAdapterFactory((CallAdapter.Factory) factory);
        }
        retrofit = builder.build();
    }

    /**
     * Makes the service of the given interface.
     */
    public Object create(Class<?> service) {
        return retrofit.create(service);
    }

    /**
     * Checks the declaration of a service method; the real Retrofit checks every method of the
     * interface when it makes the service with validateEagerly set.
     */
    public void loadServiceMethod(Method method) {
        create(method.getDeclaringClass());
    }
}
