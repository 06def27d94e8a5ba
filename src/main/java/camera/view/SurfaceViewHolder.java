package camera.view;

import android.view.SurfaceView;

/**
 * A preview shown in a SurfaceView, with the state of the surface it provides.
 */
public final class SurfaceViewHolder {

    public final SurfaceView surfaceView;
    public final SurfaceState surfaceState;

    public SurfaceViewHolder(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.surfaceState = new SurfaceState(this);
    }
}
