package camera;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

/**
 * A camera's stream configuration from API 23, which answers the PRIVATE format itself.
 */
public final class g0_2 extends n_2 {

    public g0_2(StreamConfigurationMap map) {
        super(map);
    }

    @Override
    public Size[] a(int format) {
        return map.getOutputSizes(format);
    }
}
