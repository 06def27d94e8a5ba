/*
 * Hands one parent component to three managers in a fixed order: config, wrapper, then init
 * script. Each hand-off sits in its own try block that catches any Throwable and logs it, so a
 * failure in one manager never stops the ones after it. The wrapper manager's shared instance is
 * created here on first use.
 */
package app.setup;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import app.compat2.ViewUtils;
import app.config.ConfigManager;
import app.initscript.KpWrapperInitScriptManager;
import app.wrapper.KpWrapperManager;
import ui.component.AppComponent;

public final class ManagerInitializer {

    /**
     * A single shared instance, created when the class is loaded.
     */
    public static final ManagerInitializer INSTANCE = new ManagerInitializer();

    public final void attachParentComponent(AppComponent component) {
        try {
            ConfigManager.Companion.getInstance().setParentComponent(component);
        } catch (Throwable e) {
            ViewUtils.logError(this, "Failed to initialize config manager");
        }
        try {
            KpWrapperManager.Companion lock = KpWrapperManager.Companion;
            // Lazily create the shared instance with double-checked locking
            if (KpWrapperManager.instance == null) {
                synchronized (lock) {
                    if (KpWrapperManager.instance == null) {
                        KpWrapperManager.instance = new KpWrapperManager();
                    }
                }
            }
            AppComponent manager = KpWrapperManager.instance;
            // After the locked creation above, a null here leads to s0_2.f0 and then `throw null`,
            // which raises a NullPointerException. The catch below logs it.
            if (manager == null) {
                s0_2.f0();
                throw null;
            }
            manager.setParentComponent(component);
        } catch (Throwable e) {
            ViewUtils.logError(this, "Failed to initialize kp wrapper manager");
        }
        try {
            // Runs last, after the other two managers have been given the component or their
            // failures logged.
            KpWrapperInitScriptManager.Companion.getInstance().setParentComponent(component);
        } catch (Throwable e) {
            ViewUtils.logError(this, "Failed to initialize kp wrapper init script manager");
        }
    }
}
