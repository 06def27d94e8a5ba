/*
 * Builds either a REST client for ApiService or an ImageLoadConfig, chosen by providerId.
 * provideApiService fills a CustomTabsIntentBuilder with the HttpClient, the server address from
 * AppSettings and a JSON converter, then assembles the call adapter and converter lists. It checks
 * the ApiService interface and returns a java.lang.reflect.Proxy whose calls go through
 * ServiceProxyHandler. The two injected providers are read on every get(), and what they supply
 * depends on the id.
 */
package di.modules;

import com.google.gson.internal.Excluder;

import api.repository.ApiService;

import barcode.encoding.EncoderConfig;

import calls.AdapterFactory;
import calls.AsyncCallAdapterFactory;
import calls.CallbackAdapterFactory;
import calls.OptionalConverters;
import calls.RuntimePlatform;
import calls.ServiceProxyHandler;
import calls.StandardConverters;

import converter.JsonConverterFactory;

import http.CallFactory;
import http.HttpClient;
import http.HttpClientBuilder;
import http.Url;
import http.UrlBuilder;

import app.coupon2.ImageLoadConfig;

import inject.InstanceProvider;

import json.FieldNaming;
import json.JsonMapper;
import json.NamingStrategy;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import preferences.AppPreferencesProvider;

import app.settings.AppSettings;

import tabs.CustomTabsIntentBuilder;

public final class RetrofitServiceProvider implements InstanceProvider {

    public final InstanceProvider clientProvider;

    public final InstanceProvider baseUrlProvider;

    public final int providerId;

    public final Object module;

    public RetrofitServiceProvider(Object module, InstanceProvider baseUrlProvider, InstanceProvider clientProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {

        final int method = providerId;
        final InstanceProvider clientProvider = this.clientProvider;
        final InstanceProvider baseUrlProvider = this.baseUrlProvider;
        final Object module = this.module;
        switch (method) {
            case 0:
                // Id 0 reads AppSettings from baseUrlProvider and the HttpClient from
                // clientProvider; other ids use the same two providers for AppSettings and
                // AppPreferencesProvider.
                return provideApiService((ExecutorPair) module, (AppSettings) baseUrlProvider.get(), (HttpClient) clientProvider.get());
            default:
                final EncoderConfig ref = (EncoderConfig) module;
                final AppSettings baseUrl = (AppSettings) baseUrlProvider.get();
                final AppPreferencesProvider preferences = (AppPreferencesProvider) clientProvider.get();
                return imageLoadConfig(ref, baseUrl, preferences);
        }
    }

    public static ApiService provideApiService(ExecutorPair executors, AppSettings baseUrl, HttpClient client) {

        executors.getClass();
        CustomTabsIntentBuilder builder = new CustomTabsIntentBuilder(3);
        Objects.requireNonNull(client, "client == null");
        builder.callFactory = client;
        // The server address is read once; the Url parsed from it stays the base of this
        // ApiService even if AppSettings changes later.
        String serverUrl = baseUrl.getServerUrl();
        Objects.requireNonNull(serverUrl, "baseUrl == null");
        UrlBuilder url = new UrlBuilder();
        url.parse(null, serverUrl);
        Url withFile = url.build();
        List pathSegments = withFile.pathSegments;
        // The last path segment is empty only when the path ends in a slash. A path /api/ splits
        // into api and an empty segment and passes, while /api fails.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + withFile);
        }
        builder.baseUrl = withFile;

        Excluder excluder = Excluder.DEFAULT;
        NamingStrategy naming = FieldNaming.IDENTITY;
        Map serializers = Collections.emptyMap();
        Collections.emptyList();
        Collections.emptyList();
        List factories = Collections.emptyList();
        // The mapper uses the default excluder, keeps field names as written, and has no custom
        // serializers or type adapter factories.
        JsonMapper gson = new JsonMapper(excluder, naming, serializers, false, true, 1, factories);
        JsonConverterFactory jsonConverter = new JsonConverterFactory(gson);
        List converterFactories = (List) builder.converterFactories;
        // The JSON converter goes into the builder's own converter list, which is copied into the
        // final list below.
        converterFactories.add(jsonConverter);

        ExecutorService executorService = executors.ioExecutor;
        Objects.requireNonNull(executorService, "executor == null");
        // ioExecutor, not callbackExecutor, becomes the callback executor here.
        builder.callbackExecutor = executorService;

        if ((Url) builder.baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        CallFactory callFactory = (CallFactory) builder.callFactory;
        // When the builder holds no call factory, a fresh HttpClient with default settings is used
        // instead.
        if (callFactory == null) {
            Object defaults = HttpClient.DEFAULTS;
            HttpClientBuilder requestFactory = new HttpClientBuilder();
            callFactory = new HttpClient(requestFactory);
        }

        Executor callbackExecutor = (Executor) builder.callbackExecutor;
        Object platformObject = builder.platform;
        // The platform's default executor is used only when no callback executor was set.
        Executor executor = callbackExecutor == null ? ((RuntimePlatform) platformObject).defaultCallbackExecutor() : callbackExecutor;

        List adapterFactories = (List) builder.callAdapterFactories;
        ArrayList callAdapters = new ArrayList<>(adapterFactories);
        RuntimePlatform platform = (RuntimePlatform) platformObject;
        platform.getClass();
        CallbackAdapterFactory delegatingCallAdapter = new CallbackAdapterFactory(executor);
        int defaultsCount = platform.supportsDefaults ? 1 : 0;
        // The builder's adapters come first. When the platform supports defaults,
        // AsyncCallAdapterFactory and then the CallbackAdapterFactory follow; otherwise the
        // CallbackAdapterFactory is added alone.
        callAdapters.addAll(defaultsCount != 0 ? Arrays.asList(new AdapterFactory[]{AsyncCallAdapterFactory.INSTANCE, delegatingCallAdapter}) : Collections.singletonList(delegatingCallAdapter));

        // The capacity is exact. With the one JSON converter and defaults supported it is 1 + 1 +
        // 1 = 3, for StandardConverters, the JSON converter and OptionalConverters, in that order.
        int capacity = converterFactories.size() + 1 + defaultsCount;
        ArrayList converters = new ArrayList<>(capacity);
        StandardConverters standardConverters = new StandardConverters();
        standardConverters.enabled = true;
        converters.add(standardConverters);
        converters.addAll(converterFactories);
        converters.addAll(defaultsCount != 0 ? Collections.singletonList(OptionalConverters.INSTANCE) : Collections.emptyList());

        Url baseUrlWithTrailingSlash = (Url) builder.baseUrl;
        // Both lists are fresh copies wrapped read-only, so later changes to the builder's lists
        // are not seen by the assembled client.
        List unmodifiableConverters = Collections.unmodifiableList(converters);
        List unmodifiableAdapters = Collections.unmodifiableList(callAdapters);
        boolean alwaysValidateServices = builder.validateEagerly;
        CustomTabsIntentBuilder retrofit = new CustomTabsIntentBuilder(callFactory, baseUrlWithTrailingSlash, unmodifiableConverters, unmodifiableAdapters, executor, alwaysValidateServices);

        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks ApiService and every interface it extends, breadth first. A type parameter
        // anywhere in that hierarchy stops creation with a message naming the interface and, when
        // it is not ApiService, saying that it belongs to ApiService.
        ArrayDeque check = new ArrayDeque<>(1);
        check.add(ApiService.class);
        while (!check.isEmpty()) {
            Class current = (Class) check.removeFirst();
            if (current.getTypeParameters().length != 0) {
                StringBuilder builder2 = new StringBuilder("Type parameters are unsupported on ");
                builder2.append(current.getName());
                if (current != ApiService.class) {
                    builder2.append(" which is an interface of ");
                    builder2.append(ApiService.class.getName());
                }

                throw new IllegalArgumentException(builder2.toString());
            }

            Collections.addAll(check, current.getInterfaces());
        }

        // With validateEagerly set, every method except statics, and except default methods where
        // the platform supports them, goes through loadServiceMethod before the proxy exists. This
        // check reads RuntimePlatform.CURRENT rather than the builder's platform.
        if (retrofit.validateEagerly) {
            RuntimePlatform current = RuntimePlatform.CURRENT;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if ((!current.supportsDefaults || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }

        // Every call on the returned ApiService reaches ServiceProxyHandler, which holds the
        // assembled client.
        ApiService service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new ServiceProxyHandler(retrofit));
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }

    private static Object imageLoadConfig(EncoderConfig config, AppSettings baseUrl, AppPreferencesProvider preferences) {
        // The EncoderConfig module is only checked for null; the config is built from the settings
        // and preferences alone.
        config.getClass();
        return new ImageLoadConfig(baseUrl, preferences);
    }
}
