/*
 * Supplies one of two objects chosen by providerId. Id 0 builds a new HttpClient from an
 * ExecutorPair module, and any other id returns the MainApplication held by an ApplicationModule.
 */
package di.modules;

import de.elvano.mgmobile.MainApplication;

import http.HttpClient;
import http.HttpClientBuilder;

import inject.InstanceProvider;

import java.util.concurrent.TimeUnit;

import timing.Durations;

public final class AppModuleProvider implements InstanceProvider {

    public final int providerId;

    public final Object module;

    public AppModuleProvider(Object module, int providerId) {
        this.providerId = providerId;
        this.module = module;
    }

    public static HttpClient provideHttpClient(ExecutorPair executors) {
        // getClass() only forces a NullPointerException when the module is null; the executors are
        // not otherwise used.
        executors.getClass();
        HttpClientBuilder httpClient = new HttpClientBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // A connect or a write times out after 5 seconds, a read after 20 and a whole call after
        // 30, each converted by Durations.checkedMillis.
        httpClient.connectTimeout = Durations.checkedMillis(5L, timeUnit);
        httpClient.writeTimeout = Durations.checkedMillis(5L, timeUnit);
        httpClient.readTimeout = Durations.checkedMillis(20L, timeUnit);
        httpClient.callTimeout = Durations.checkedMillis(30L, timeUnit);
        return new HttpClient(httpClient);
    }

    @Override
    public final Object get() {

        final int method = providerId;
        final Object module = this.module;
        switch (method) {
            case 0:
                return provideHttpClient((ExecutorPair) module);
            default:
                final MainApplication application = ((ApplicationModule) module).application;
                // A module built with a null application fails here on every call instead of
                // handing null on.
                if (application == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                } else {
                    return application;
                }
        }
    }
}
