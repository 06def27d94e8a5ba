package camera;

import android.hardware.camera2.CameraCharacteristics;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

/**
 * A camera's characteristics with its id, as CameraX's CameraCharacteristicsCompat reads them.
 */
public final class r_2 {
    public final CameraCharacteristicsCompat characteristics;

    public r_2(CameraCharacteristics raw, String cameraId) {
        this.characteristics = CameraCharacteristicsCompat.toCameraCharacteristicsCompat(raw, cameraId);
    }
}
