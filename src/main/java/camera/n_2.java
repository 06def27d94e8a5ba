package camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

/**
 * A camera's stream configuration before API 23: the PRIVATE format's sizes are those of a
 * SurfaceTexture output.
 */
public class n_2 {
    public final StreamConfigurationMap map;

    public n_2(StreamConfigurationMap map) {
        this.map = map;
    }

    /**
     * @return the output sizes of the format
     */
    public Size[] a(int format) {
        if (format == ImageFormat.PRIVATE) {
            return map.getOutputSizes(SurfaceTexture.class);
        }
        return map.getOutputSizes(format);
    }
}
