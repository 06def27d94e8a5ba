package camera.view;

import androidx.camera.core.SurfaceRequest;

/**
 * A preview shown in a TextureView, with the surface request it serves.
 */
public final class TextureViewHolder {

    public SurfaceRequest surfaceRequest;
}
