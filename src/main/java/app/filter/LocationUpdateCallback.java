/*
 * Location callback that puts the device position into the search form. For each location in a
 * result it writes the current-position label into the keyword and the coordinates into longitude
 * and latitude of the SearchViewModel held by the helper, then posts a success message through the
 * event view model.
 */
package app.filter;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import de.elvano.mgmobile.R;

import app.coupon.ui.EventViewModel;
import app.location.LocationHelper;
import app.ui.SnackbarMessage;

import java.util.List;

public final class LocationUpdateCallback extends LocationCallback {

    public final LocationHelper fragmentHandler;
    public final Context context;
    public final EventViewModel tracker;

    public LocationUpdateCallback(LocationHelper fragmentHandler, Context context, EventViewModel tracker) {
        this.fragmentHandler = fragmentHandler;
        this.context = context;
        this.tracker = tracker;
    }

    // Callback, once new location data becomes available
    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Runs once per delivered location, so a result carrying three locations writes the fields
        // three times and posts three success messages.
        for (Location location : (List<Location>) locationResult.getLocations()) {
            // The helper's view model must be a SearchViewModel; any other type makes this cast
            // throw ClassCastException.
            SearchViewModel vm = (SearchViewModel) fragmentHandler.viewModel;
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            // set the city name to user's position
            vm.keyword.k(context.getString(R.string.search_use_current_position_text));
            // set the latitude and longitude values
            vm.longitude.k(longitude);
            vm.latitude.k(latitude);
            SnackbarMessage snack = new SnackbarMessage(R.string.search_use_current_position_success);
            tracker.postEvent(snack);
        }
    }
}
