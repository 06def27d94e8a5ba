package app.core2;

import android.hardware.camera2.CameraManager;

/**
 * Hears when cameras become available or unavailable.
 */
public class s_2 extends CameraManager.AvailabilityCallback {
}
