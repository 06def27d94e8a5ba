/*
 * Builds the application's object graph once, in the constructor, from five modules. Each provider
 * pairs a module with an id that selects what its get() builds, and most are wrapped by
 * Provider.cached. The fields at the end are further names for the same provider objects, so
 * several names share one instance. Three DelegateProvider holders are created empty, passed into
 * other providers and filled by setDelegate later in the constructor, which lets the providers
 * refer to each other in a cycle.
 */
package di.modules;

import barcode.encoding.EncoderConfig;

import inject.InstanceProvider;

import remote.RemoteModule;

import scope.DelegateProvider;
import scope.Provider;

public final class AppComponent {

    public final InstanceProvider webServiceProvider;

    public final InstanceProvider interceptorProvider;

    public final InstanceProvider imageLoaderProvider;

    public final InstanceProvider applicationProvider;

    public final InstanceProvider gsonProvider;

    public final InstanceProvider serviceClientProvider;

    public final InstanceProvider repositoryProvider;

    public final InstanceProvider appClientProvider;

    public final InstanceProvider sessionProvider;

    public final InstanceProvider factoryProvider;

    public final RetrofitServiceProvider retrofitProvider;

    public final DelegateProvider apiDelegate;

    public final DelegateProvider clientDelegate;

    public final DelegateProvider delegateFactory;

    public final ExecutorPair executors;

    // The names the screens read, joined to the providers above.
    public final InstanceProvider couponViewModelProvider;
    public final InstanceProvider viewModelProvider;
    public final InstanceProvider couponRepositoryProvider;
    public final InstanceProvider managerProvider;
    public final InstanceProvider dataStoreProvider;
    public final InstanceProvider appSettingsProvider;
    public final InstanceProvider preferencesProvider;
    public final InstanceProvider backgroundManagerProvider;
    public final InstanceProvider searchFormModelProvider;
    public final InstanceProvider searchFormProvider;
    public final InstanceProvider typeSelectorProvider;
    public final InstanceProvider couponsLiveDataProvider;
    public final InstanceProvider userProvider;
    public final InstanceProvider userLiveDataProvider;
    public final InstanceProvider accountProvider;
    public final InstanceProvider typesLiveDataProvider;

    public AppComponent(ApplicationModule application, ExecutorPair executor, NetworkModule client, RemoteModule network, EncoderConfig image) {
        executors = executor;
        applicationProvider = Provider.cached(new AppModuleProvider(application, 1));
        // Despite its name, id 1 of ImageModuleProvider builds an AppPreferencesProvider; the
        // Picasso loader comes from appClientProvider below, which uses id 0.
        imageLoaderProvider = Provider.cached(new ImageModuleProvider(image, applicationProvider, 1));
        delegateFactory = new DelegateProvider();
        final AppModuleProvider client2 = new AppModuleProvider(executor, 0);
        // Apart from the three holders, this provider and client2 are the only ones not wrapped by
        // Provider.cached. With id 0 it builds the ApiService from client2's HttpClient and the
        // AppSettings from delegateFactory.
        retrofitProvider = new RetrofitServiceProvider(executor, delegateFactory, client2, 0);
        gsonProvider = Provider.cached(new ServiceProvider(client, applicationProvider, 0));
        final InstanceProvider clientProvider = Provider.cached(new ServiceProvider(client, applicationProvider, 1));
        final InstanceProvider interceptorProvider = Provider.cached(new ServiceProvider(client, clientProvider, 2));
        clientDelegate = new DelegateProvider();
        // clientDelegate is passed in while still empty; it gets its target in the setDelegate
        // call below.
        serviceClientProvider = Provider.cached(new ComponentProvider(image, imageLoaderProvider, interceptorProvider, clientDelegate, applicationProvider, 1));
        apiDelegate = new DelegateProvider();
        // This target takes apiDelegate, which is filled only after webServiceProvider exists.
        // apiDelegate's own factory takes clientDelegate back, which is the cycle the holders
        // allow.
        DelegateProvider.setDelegate(clientDelegate, Provider.cached(new ComponentProvider(client, gsonProvider, serviceClientProvider, apiDelegate, delegateFactory, 0)));
        webServiceProvider = Provider.cached(new ClientProvider(network, imageLoaderProvider, apiDelegate, clientDelegate, 2));
        // The factory receives delegateFactory and webServiceProvider in the fifth and sixth
        // places and keeps them as the two lazily wrapped DataCache inputs of CouponViewModel.
        DelegateProvider.setDelegate(apiDelegate, Provider.cached(new ServiceProviderFactory(executor, retrofitProvider, clientDelegate, serviceClientProvider, delegateFactory, webServiceProvider, applicationProvider)));
        // delegateFactory is the last holder filled; its target takes apiDelegate, which closes a
        // second loop with the factory above.
        DelegateProvider.setDelegate(delegateFactory, Provider.cached(new ClientProvider(image, imageLoaderProvider, applicationProvider, apiDelegate, 1)));
        repositoryProvider = Provider.cached(new InterceptorProvider(network, webServiceProvider, 1));
        this.interceptorProvider = Provider.cached(new InterceptorProvider(network, webServiceProvider, 0));
        sessionProvider = Provider.cached(new ClientProvider(image, apiDelegate, imageLoaderProvider, applicationProvider, 0));
        appClientProvider = Provider.cached(new ImageModuleProvider(executor, applicationProvider, 0));
        // Id 1 here builds an ImageLoadConfig from the AppSettings of delegateFactory and the
        // AppPreferencesProvider of imageLoaderProvider.
        factoryProvider = Provider.cached(new RetrofitServiceProvider(image, delegateFactory, imageLoaderProvider, 1));

        // the api repository
        couponViewModelProvider = apiDelegate;
        viewModelProvider = apiDelegate;
        // the coupon repository over the local database
        couponRepositoryProvider = clientDelegate;
        managerProvider = clientDelegate;
        dataStoreProvider = clientDelegate;
        appSettingsProvider = delegateFactory;
        preferencesProvider = imageLoaderProvider;
        backgroundManagerProvider = sessionProvider;
        // the search form state
        searchFormModelProvider = serviceClientProvider;
        searchFormProvider = serviceClientProvider;
        typeSelectorProvider = serviceClientProvider;
        // the live data of the current user, and whether one is logged in
        couponsLiveDataProvider = this.interceptorProvider;
        userProvider = this.interceptorProvider;
        userLiveDataProvider = this.interceptorProvider;
        accountProvider = repositoryProvider;
        typesLiveDataProvider = repositoryProvider;
    }
}
