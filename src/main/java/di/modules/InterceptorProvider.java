package di.modules;

import androidx.lifecycle.d0_2;

import app.user.ImageLoader;

import cache.OfflineListResponse;

import inject.InstanceProvider;

/**
 * providerId 0 gives the live data of the current user, any other id whether a user is logged in.
 */
public final class InterceptorProvider implements InstanceProvider {

    public final Object module;
    public final InstanceProvider userProvider;
    public final int providerId;

    public InterceptorProvider(Object module, InstanceProvider userProvider, int providerId) {
        this.module = module;
        this.userProvider = userProvider;
        this.providerId = providerId;
    }

    @Override
    public Object get() {
        module.getClass();
        ImageLoader user = (ImageLoader) userProvider.get();
        if (providerId == 0) {
            return user.stateLiveData;
        }
        // A user counts as logged in while the current one has a user id.
        d0_2<Boolean> loggedIn = new d0_2<>();
        loggedIn.l(user.stateLiveData, value -> loggedIn.k(((OfflineListResponse) value).userId != null));
        return loggedIn;
    }
}
