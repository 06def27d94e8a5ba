package camera.view;

import android.util.Size;
import android.view.Surface;

import app.dispatch.CallbackDispatcher;
import camera.core.SurfaceRequestWrapper;

/**
 * The surface a SurfaceView preview provides for the current surface request.
 */
public final class SurfaceState {

    public final SurfaceViewHolder owner;
    public SurfaceRequestWrapper surfaceRequest;
    public CallbackDispatcher completionCallback;
    public Size targetSize;
    public boolean surfaceProvided;
    public boolean recreationPending;

    public SurfaceState(SurfaceViewHolder owner) {
        this.owner = owner;
    }

    /**
     * Drops the current request; a request whose surface was not provided yet gets none.
     */
    public void reset() {
        if (surfaceRequest != null && !surfaceProvided) {
            surfaceRequest.markNotProvided();
        }
        surfaceRequest = null;
        completionCallback = null;
        targetSize = null;
        surfaceProvided = false;
    }

    /**
     * Provides the view's surface once it is valid and has the requested size.
     *
     * @return whether the surface is provided
     */
    public boolean tryProvideSurface() {
        Surface surface = owner.surfaceView.getHolder().getSurface();
        if (surfaceProvided || surfaceRequest == null || targetSize == null || surface == null || !surface.isValid()
                || owner.surfaceView.getWidth() != targetSize.getWidth() || owner.surfaceView.getHeight() != targetSize.getHeight()) {
            return false;
        }
        surfaceRequest.surface = surface;
        surfaceProvided = true;
        return true;
    }
}
