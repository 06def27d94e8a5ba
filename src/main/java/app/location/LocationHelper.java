package app.location;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;

import app.binding.SearchBindingBase;
import app.core2.MultiCallbackHolder;
import app.core2.SwitchObserver;
import app.coupon.ui.EventViewModel;
import app.dispatch.CallbackDispatcher;
import app.filter.LocationPermissionClick;
import app.filter.SearchViewModel;
import app.ui.SnackbarMessage;
import app.ui.handlers.ItemClickListener;

/**
 * Fills a search form with the device's own position: asks for the location permission, checks
 * the location settings, then requests one location update, which LocationUpdateCallback writes
 * into the view model.
 */
public class LocationHelper {

    /**
     * Request code under which the location settings dialog returns to the activity.
     */
    public static final int REQUEST_CHECK_SETTINGS = 30;

    public final String tag = LocationHelper.class.getCanonicalName();
    public final SearchViewModel viewModel;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;

    public LocationHelper(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Sets up the location client and makes the location icon of the search field start a
     * location request. The places matching the typed text are offered as suggestions; choosing
     * one makes it the search location.
     */
    public void initialize(SearchBindingBase searchBase, LifecycleOwner owner, Context context, Activity activity,
            EventViewModel tracker, ActivityResultLauncher settingsLauncher, ActivityResultLauncher permissionLauncher) {
        viewModel.userLocationFlag.e(owner, new SwitchObserver(searchBase, 18));
        searchBase.autoCompleteField.setOnItemClickListener(new ItemClickListener(this, 3));
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).setMaxUpdates(1).build();
        searchBase.inputLayout.setEndIconOnClickListener(
                new LocationPermissionClick(this, context, activity, tracker, settingsLauncher, permissionLauncher));
    }

    /**
     * Checks the location settings; when they allow it, one location update is requested.
     * Settings that can be changed open the system dialog, through the launcher when given.
     */
    public void startLocationRequest(Activity activity, Context context, EventViewModel tracker, ActivityResultLauncher launcher) {
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        LocationServices.getSettingsClient(context).checkLocationSettings(request)
                .addOnSuccessListener(new CallbackDispatcher(6, this, context, tracker))
                .addOnFailureListener(new MultiCallbackHolder(this, launcher, activity, tracker));
    }

    /**
     * The result of the location settings dialog: on success the location is requested.
     */
    public void handleActivityResult(int resultCode, Activity activity, EventViewModel tracker) {
        if (resultCode == Activity.RESULT_OK) {
            startLocationRequest(activity, activity, tracker, null);
        } else {
            tracker.postEvent(new SnackbarMessage(R.string.search_use_current_position_error));
        }
    }

    /**
     * The result of the location permission request: when granted the location is requested.
     */
    public void handlePermissionsResult(String[] permissions, Context context, Activity activity, EventViewModel tracker,
            ActivityResultLauncher launcher) {
        if (permissions.length > 0 && MainActivity.checkPermission(context, 20)) {
            startLocationRequest(activity, context, tracker, launcher);
        } else {
            tracker.postEvent(new SnackbarMessage(R.string.search_use_current_position_error));
        }
    }
}
