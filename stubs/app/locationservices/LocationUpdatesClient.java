/*
 * Stand-in for Play services' fused location client, which needs the Play services app on the
 * device and does not run under Robolectric: it follows the platform's location service
 * (LocationManager, the network provider, which coarse location permits) and hands each location
 * to the callback as a LocationResult.
 */
package locationservices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/**
 * Location updates of the device, in the form the app asks for them.
 */
public final class LocationUpdatesClient {

    private final LocationManager manager;

    public LocationUpdatesClient(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * @return a task that succeeds when the device's location is switched on, and fails otherwise
     */
    public Task<Boolean> checkLocationSettings() {
        return manager.isLocationEnabled() ? Tasks.forResult(true)
                : Tasks.forException(new IllegalStateException("Location is switched off"));
    }

    /**
     * Hands every location of the network provider, at most one per the request's interval, to the
     * callback on the looper.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getIntervalMillis(), 0f,
                location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))), looper);
    }
}
