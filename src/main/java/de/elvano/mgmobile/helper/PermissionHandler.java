/*
 * Asks Android for camera, location or phone permission on behalf of a Callback that must also be
 * an Activity, since the request path casts it. When the permission is already held, the matching
 * callback fires at once with true. Otherwise the system dialog is shown, and
 * onRequestPermissionsResult later routes the outcome to that same callback by request code.
 */
package de.elvano.mgmobile.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHandler implements ActivityCompat.OnRequestPermissionsResultCallback {

    private Callback activity = null;

    public PermissionHandler(@NonNull Callback activity) {
        this.activity = activity;
    }

    public interface Callback {
        void onPermissionCameraResult(boolean result);
        void onPermissionGPSResult(boolean result);
        void onPermissionPhoneResult(boolean result);
    }

    /**
     * These request codes are what link a system result back to its callback, so each must stay
     * distinct.
     */
    public static final int PERMISSION_REQUEST_GPS = 999;
    public static final int PERMISSION_REQUEST_CAMERA = 1000;
    public static final int PERMISSION_REQUEST_PHONE = 1001;

    public void requestCameraPermission() {
        requestPermission(PERMISSION_REQUEST_CAMERA, Manifest.permission.CAMERA, new String[]{Manifest.permission.CAMERA});
    }

    public void requestGPSPermission() {
        // The grant check looks only at coarse location, while the request asks for fine and
        // coarse, in that order.
        requestPermission(PERMISSION_REQUEST_GPS, Manifest.permission.ACCESS_COARSE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }
    public void requestPhonePermission() {
        requestPermission(PERMISSION_REQUEST_PHONE, Manifest.permission.CALL_PHONE, new String[]{Manifest.permission.CALL_PHONE});
    }

    private void requestPermission(int permissionRequestId, String permissionName, @NonNull String[] manifestPermission) {
        if (ContextCompat.checkSelfPermission((Activity) this.activity, permissionName) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this.activity, manifestPermission, permissionRequestId);
        } else {
            if (permissionRequestId == PERMISSION_REQUEST_CAMERA) {
                this.activity.onPermissionCameraResult(true);
            } else if (permissionRequestId == PERMISSION_REQUEST_GPS) {
                this.activity.onPermissionGPSResult(true);
            } else if (permissionRequestId == PERMISSION_REQUEST_PHONE) {
                this.activity.onPermissionPhoneResult(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry counts, and an empty array, as after a cancelled request, counts as
        // denied; for GPS the first entry is fine location.
        boolean result = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        // Unknown request codes fall through with no callback.
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA:
                this.activity.onPermissionCameraResult(result);
                break;
            case PERMISSION_REQUEST_GPS:
                this.activity.onPermissionGPSResult(result);
                break;
            case PERMISSION_REQUEST_PHONE:
                this.activity.onPermissionPhoneResult(result);
                break;
        }
    }
}
