package app.google.verify;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * The Play services version the app is built against.
 */
public final class ApiConstants {
    public static final int versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    private ApiConstants() {
    }
}
