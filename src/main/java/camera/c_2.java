package camera;

import android.util.Size;
import androidx.camera.camera2.internal.compat.workaround.OutputSizesCorrector;

/**
 * CameraX's correction of a camera's output sizes for device quirks, under the short names the
 * app calls.
 */
public class c_2 extends OutputSizesCorrector {

    public c_2(String cameraId) {
        super(cameraId);
    }

    /**
     * @return the sizes of the format, with the device's extra sizes added and excluded ones removed
     */
    public Size[] h(Size[] sizes, int format) {
        return applyQuirks(sizes, format);
    }
}
