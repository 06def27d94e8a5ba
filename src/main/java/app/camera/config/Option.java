package app.camera.config;

import androidx.camera.core.impl.Config;

/**
 * One option of a CameraX configuration (the served Config.Option).
 */
public final class Option {
    public final Config.Option option;

    public Option(Config.Option option) {
        this.option = option;
    }
}
