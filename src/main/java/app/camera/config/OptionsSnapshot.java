package app.camera.config;

import androidx.camera.core.impl.OptionsBundle;

/**
 * An unchangeable copy of a configuration's options (CameraX's OptionsBundle).
 */
public final class OptionsSnapshot {
    public final OptionsBundle bundle;

    private OptionsSnapshot(OptionsBundle bundle) {
        this.bundle = bundle;
    }

    public static OptionsSnapshot from(MutableOptions options) {
        return new OptionsSnapshot(OptionsBundle.from(options.bundle));
    }
}
