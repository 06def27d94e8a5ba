package app.camera.target;

import androidx.camera.core.internal.TargetConfig;
import app.camera.config.Option;

/**
 * The options naming a configuration's target: its class and its id (CameraX's target name).
 */
public final class TargetOptions {
    public static final Option TARGET_CLASS = new Option(TargetConfig.OPTION_TARGET_CLASS);
    public static final Option CONFIG_ID = new Option(TargetConfig.OPTION_TARGET_NAME);

    private TargetOptions() {
    }
}
