/*
 * Click handler that starts a location request when the location permission check passes and
 * otherwise asks for coarse and fine location access. It hands its stored helper, context,
 * activity, event view model and launcher straight to LocationHelper.startLocationRequest, so all
 * of them must stay valid for as long as the view can be clicked.
 */
package app.filter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import app.coupon.ui.EventViewModel;
import app.location.LocationHelper;

import de.elvano.mgmobile.MainActivity;

public final class LocationPermissionClick implements View.OnClickListener {

    public final LocationHelper fragmentHandler;
    public final Context context;
    public final Activity activity;
    public final EventViewModel tracker;
    /**
     * Launcher passed on to startLocationRequest; this class never launches it itself.
     */
    public final ActivityResultLauncher launcher;
    /**
     * May be null; onClick then asks for permissions through ActivityCompat instead.
     */
    public final ActivityResultLauncher permissionLauncher;

    public LocationPermissionClick(LocationHelper fragmentHandler, Context context, Activity activity, EventViewModel tracker, ActivityResultLauncher launcher, ActivityResultLauncher permissionLauncher) {
        this.fragmentHandler = fragmentHandler;
        this.context = context;
        this.activity = activity;
        this.tracker = tracker;
        this.launcher = launcher;
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    public void onClick(View view) {
        boolean hasLocation = MainActivity.checkPermission(context, 20);
        if (hasLocation) {
            fragmentHandler.startLocationRequest(activity, context, tracker, launcher);
        } else {
            String[] perms = {
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
            };
            // Uses the result launcher when one was given; without one it falls back to
            // ActivityCompat.
            if (permissionLauncher != null) {
                permissionLauncher.launch(perms);
            } else {
                // On this path the answer goes to the activity's onRequestPermissionsResult, with
                // the same code 20 that was given to checkPermission, and not to a launcher
                // callback.
                ActivityCompat.requestPermissions(activity, perms, 20);
            }
        }
    }

}
