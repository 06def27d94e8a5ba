package camera.core;

import android.util.Size;
import android.view.Surface;

/**
 * A preview's request for a surface of the given resolution.
 */
public final class SurfaceRequestWrapper {

    /**
     * Told once the surface is recreated.
     */
    public interface RecreationCompleter {

        void onComplete(Object result);
    }

    public final Size resolution;
    public RecreationCompleter recreationCompleter;
    public boolean provided = true;
    /** The surface handed to the requester, null until one is provided. */
    public Surface surface;

    public SurfaceRequestWrapper(Size resolution) {
        this.resolution = resolution;
    }

    /**
     * Tells the requester that no surface will be provided.
     */
    public void markNotProvided() {
        provided = false;
    }
}
