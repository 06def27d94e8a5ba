/*
 * Builds a new CouponViewModel on each get() from seven inputs. The ApiService, CouponRepository,
 * SearchFormModel and MainApplication are fetched from their providers at once. The two delegate
 * providers are passed on wrapped by Provider.lazy as DataCache values, and the executor pair
 * contributes only its callbackExecutor.
 */
package di.modules;

import de.elvano.mgmobile.MainApplication;

import api.repository.ApiService;
import api.repository.CouponViewModel;

import app.coupons.CouponRepository;
import app.search.model.SearchFormModel;

import cache.DataCache;

import inject.InstanceProvider;

import scope.Provider;


public final class ServiceProviderFactory implements InstanceProvider {

    public final ExecutorPair executors;

    public final InstanceProvider clientProvider;

    public final InstanceProvider sessionProvider;

    public final InstanceProvider tokenProvider;

    public final InstanceProvider primaryDelegate;

    public final InstanceProvider secondaryDelegate;

    public final InstanceProvider applicationProvider;

    /**
     * Arguments are stored by position, not by name. The fifth, applicationProv, becomes
     * primaryDelegate, and the seventh, appNotBlockingProv, becomes the applicationProvider whose
     * value get() casts to MainApplication.
     */
    public ServiceProviderFactory(ExecutorPair exc, InstanceProvider clientProv, InstanceProvider sessionProv, InstanceProvider tokenProv, InstanceProvider applicationProv, InstanceProvider secondaryDelegateProv, InstanceProvider appNotBlockingProv) {
        executors = exc;
        clientProvider = clientProv;
        sessionProvider = sessionProv;
        tokenProvider = tokenProv;
        primaryDelegate = applicationProv;
        secondaryDelegate = secondaryDelegateProv;
        applicationProvider = appNotBlockingProv;
    }

    @Override
    public final Object get() {

        final ApiService c = (ApiService) clientProvider.get();
        final CouponRepository s = (CouponRepository) sessionProvider.get();
        final SearchFormModel e = (SearchFormModel) tokenProvider.get();
        // In AppComponent the provider passed as primaryDelegate is delegateFactory, whose target
        // itself takes apiDelegate, the holder of this factory.
        final DataCache d0 = Provider.lazy(primaryDelegate);
        final DataCache d1 = Provider.lazy(secondaryDelegate);
        final MainApplication a = (MainApplication) applicationProvider.get();
        return new CouponViewModel(c, s, e, d0, d1, executors.callbackExecutor, a);
    }
}
