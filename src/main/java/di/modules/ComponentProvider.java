package di.modules;

import app.coupons.CouponRepository;
import app.search.model.SearchFormModel;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.db.CouponDatabase;

import geo.query.GeoRepository;

import inject.InstanceProvider;

import preferences.AppPreferencesProvider;

import scope.Provider;

/**
 * providerId 0 builds the coupon repository over the coupon database, any other id the search
 * form state.
 */
public final class ComponentProvider implements InstanceProvider {

    public final Object module;
    public final InstanceProvider first;
    public final InstanceProvider second;
    public final InstanceProvider third;
    public final InstanceProvider fourth;
    public final int providerId;

    public ComponentProvider(Object module, InstanceProvider first, InstanceProvider second, InstanceProvider third,
            InstanceProvider fourth, int providerId) {
        this.module = module;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.providerId = providerId;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                // first: the coupon database; second: the search form; third: the api repository;
                // fourth: the settings. The last three are read lazily by the repository.
                NetworkModule networkModule = (NetworkModule) module;
                return new CouponRepository((CouponDatabase) first.get(), Provider.lazy(second), Provider.lazy(third),
                        Provider.lazy(fourth), networkModule.executor);
            }
            default: {
                // first: the preferences; second: the geo repository; third: the coupon
                // repository; fourth: the application.
                module.getClass();
                return new SearchFormModel((AppPreferencesProvider) first.get(), (GeoRepository) second.get(),
                        (CouponRepository) third.get(), (MainApplication) fourth.get());
            }
        }
    }
}
