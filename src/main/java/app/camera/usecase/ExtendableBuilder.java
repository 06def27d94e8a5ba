package app.camera.usecase;

import app.camera.config.MutableConfig;

/**
 * A builder whose options can be extended, as CameraX's ExtendableBuilder.
 */
public interface ExtendableBuilder {

    MutableConfig getConfig();
}
