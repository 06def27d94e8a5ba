package app.ui.platform;

import android.os.Build;

/**
 * The SDK version of the device the app runs on.
 */
public final class StepBindingBase {

    public static final Integer sdkVersion = Build.VERSION.SDK_INT;

    private StepBindingBase() {
    }
}
