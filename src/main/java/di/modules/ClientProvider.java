package di.modules;

import android.content.Context;

import api.repository.CouponViewModel;

import app.settings.AppSettings;
import app.user.ImageLoader;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.helper.background.BackgroundManager;

import inject.InstanceProvider;

import preferences.AppPreferencesProvider;

import scope.Provider;

/**
 * providerId 0 builds the background manager, 1 the app settings, any other id the app's user.
 */
public final class ClientProvider implements InstanceProvider {

    public final Object module;
    public final InstanceProvider first;
    public final InstanceProvider second;
    public final InstanceProvider third;
    public final int providerId;

    public ClientProvider(Object module, InstanceProvider first, InstanceProvider second, InstanceProvider third, int providerId) {
        this.module = module;
        this.first = first;
        this.second = second;
        this.third = third;
        this.providerId = providerId;
    }

    @Override
    public Object get() {
        module.getClass();
        switch (providerId) {
            case 0:
                // first: the api repository; second: the preferences; third: the application.
                return new BackgroundManager((CouponViewModel) first.get(), (AppPreferencesProvider) second.get(), (Context) third.get());
            case 1:
                // first: the preferences; second: the application; third: the api repository,
                // read lazily.
                return new AppSettings((AppPreferencesProvider) first.get(), (MainApplication) second.get(), Provider.lazy(third));
            default:
                // first: the preferences; second: the api repository that logs the user in.
                return new ImageLoader((AppPreferencesProvider) first.get(), second);
        }
    }
}
