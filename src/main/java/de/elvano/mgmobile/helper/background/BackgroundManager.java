package de.elvano.mgmobile.helper.background;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

import locationservices.LocationUpdatesClient;

import api.repository.CouponViewModel;

import app.core2.ConfigStatusState;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;

import preferences.AppPreferencesProvider;

/**
 * Follows the device location while coupon suggestions are on, and passes each new location to
 * the repository, which asks the backend for coupons nearby.
 */
public class BackgroundManager {

    /**
     * Interval of the location updates: 15 minutes.
     */
    public static final long UPDATE_INTERVAL_MS = 15L * 60L * 1000L;

    public final String tag = BackgroundManager.class.getCanonicalName();
    public final CouponViewModel couponViewModel;
    public final AppPreferencesProvider preferences;
    public final Context context;
    public final LocationUpdatesClient locationClient;
    public final LocationRequest locationRequest;

    public BackgroundManager(CouponViewModel couponViewModel, AppPreferencesProvider preferences, Context context) {
        this.couponViewModel = couponViewModel;
        this.preferences = preferences;
        this.context = context;
        this.locationClient = new LocationUpdatesClient(context);
        this.locationRequest = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, UPDATE_INTERVAL_MS).build();
    }

    /**
     * @return whether coupon suggestions are switched on and the location may be read
     */
    public boolean isEnabled() {
        boolean send = preferences.getPreferences().getBoolean(context.getString(R.string.preferences_main_send_coupon_suggestion_key), true);
        return send && MainActivity.checkPermission(context, 20);
    }

    /**
     * Checks the location settings; once they allow it, location updates are requested.
     */
    public void startLocationUpdates() {
        locationClient.checkLocationSettings().addOnSuccessListener(new ConfigStatusState(this, 0, context));
    }
}
