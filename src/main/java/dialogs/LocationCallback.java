/*
 * Receives batches of locations from the location services client. For each location it queues a
 * lookup on the coupon view model's executor, with a new live data that an observer then watches.
 * While the manager reports that it is disabled, the whole batch is dropped; this check is made
 * once per batch, not per location.
 */
package dialogs;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;
import api.repository.LocationUpdateTask;

import com.google.android.gms.location.LocationResult;

import de.elvano.mgmobile.helper.background.BackgroundManager;

import java.util.List;

/**
 * Background location: each reported location asks the server for the coupons near it; they
 * become a notification of coupon suggestions.
 */
public final class LocationCallback extends com.google.android.gms.location.LocationCallback {
    public final Context $context;
    public final BackgroundManager $manager;

    public LocationCallback(BackgroundManager manager, Context context) { this.$manager = manager; this.$context = context; }

    @Override
    public void onLocationResult(final LocationResult locationResult) {
        final List<Location> locations = locationResult.getLocations();
        final BackgroundManager $manager = this.$manager;
        // While coupon suggestions are off, no location is handed on.
        if (!$manager.isEnabled()) {
            return;
        }
        // Each location in the batch starts its own request, so a batch of three locations issues
        // three lookups and attaches three observers.
        for (final Location next : locations) {
            Log.d($manager.tag, "onLocationResult: " + next.getLongitude() + "/" + next.getLatitude());
            final CouponViewModel viewModel = $manager.couponViewModel;
            final double longitude = next.getLongitude();
            final double latitude = next.getLatitude();
            viewModel.getClass();
            final e0_2 liveData = new e0_2();
            // Loading is flagged before the task is queued, so the view model already shows
            // loading when the task runs.
            viewModel.setLoading(true);
            viewModel.executor.execute(new LocationUpdateTask(viewModel, latitude, longitude, liveData));
            // Each request gets its own live data and observer, so results for different locations
            // stay apart.
            liveData.f(new b1_2(this, this, liveData, 1));
        }
    }
}
