/*
 * Builds the app's dependency component once, when it is first requested, and reuses it
 * afterwards. observeNetwork writes the current connection state into the API repository's status
 * data right away. It then keeps one network callback registered for later changes. At startup, on
 * Android 8 and later, the app creates the coupon suggestions notification channel.
 */
package de.elvano.mgmobile;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.activity.o_2;
import androidx.lifecycle.e0_2;

import api.repository.ConfigCallback;
import api.repository.CouponViewModel;
import api.repository.NetworkMonitor;
import api.repository.NoServerConnectionException;

import app.settings.AppSettings;

import barcode.encoding.EncoderConfig;

import di.modules.AppComponent;
import di.modules.ApplicationModule;
import di.modules.ExecutorPair;
import di.modules.NetworkModule;

import inject.InstanceProvider;

import java.util.concurrent.Executors;

import remote.RemoteModule;

import camera.h0_2;

import app.google.verify.d_2;

public class MainApplication extends Application {

    public AppComponent appComponent = null;
    public NetworkMonitor networkCallback = null;

    public final AppComponent getAppComponent() {
        if (appComponent != null) {
            return appComponent;
        } else {
            // Built on the first call with a five-thread pool and three single-thread executors;
            // later calls return the same instance.
            appComponent = new AppComponent(
                    new ApplicationModule(this),
                    new ExecutorPair(Executors.newFixedThreadPool(5), Executors.newSingleThreadExecutor()),
                    new NetworkModule(Executors.newSingleThreadExecutor()),
                    new RemoteModule(),
                    new EncoderConfig(14)
            );
            return appComponent;
        }
    }

    public final void observeNetwork(CouponViewModel repository) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            e0_2 status = repository.statusLiveData;

            // From API 23 the active network's capabilities are read. Null means no network, and a
            // network without internet capability gets its own message. A usable network posts
            // nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities == null) {
                    status.i(new NoServerConnectionException(R.string.connectivity_no_network, 0));
                } else if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    status.i(new NoServerConnectionException(R.string.connectivity_no_internet, 0));
                }
            } else {
                // Before API 23 a missing or unconnected network posts the no-network error, and a
                // connected one starts the config status request at once.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isConnected()) {
                    status.i(new NoServerConnectionException(R.string.connectivity_no_network, 0));
                } else {
                    repository.api.getConfigStatus(repository.oswsId)
                            .enqueue(new ConfigCallback(repository, repository, (AppSettings) ((InstanceProvider) repository.appCache).get(), 0));
                }
            }

            // Removing the previous callback first keeps a single registration even when
            // observeNetwork runs again, as it does each time MainActivity is created.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = new NetworkMonitor(repository);
            // From API 24 the callback follows the default network; older versions register for a
            // request built with default settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Notification channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.notifications_coupon_suggestions_channel_name);
            NotificationChannel channel = d_2.h(channelName);
            channel.setDescription(getString(R.string.notifications_coupon_suggestions_channel_description));
            d_2.e(channel);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                o_2.k(channel);
            }

            d_2.i(channel);
            d_2.k(channel);

            NotificationManager notificationManager = (NotificationManager) h0_2.g(this);
            // Creating a channel whose ID already exists only updates its name and description, so
            // running this at each start still leaves one channel.
            notificationManager.createNotificationChannel(channel);
        }
    }
}
