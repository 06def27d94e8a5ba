package app.initscript;

import app.analytics.SdkComponentHolder;
import app.compat2.ViewUtils2;
import app.messaging.ComponentGroup;

import java.lang.ref.WeakReference;

import ui.component.AppComponent;

/**
 * Keeps the script the wrapper page runs first, one manager for the whole app.
 */
public final class KpWrapperInitScriptManager implements AppComponent {

    public static final Companion Companion = new Companion();

    private WeakReference<AppComponent> parentComponent = new WeakReference<>(null);

    @Override
    public ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    @Override
    public SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public void setParentComponent(AppComponent parent) {
        this.parentComponent = new WeakReference<>(parent);
    }

    @Override
    public AppComponent getParentComponent() {
        return this.parentComponent.get();
    }

    /**
     * The companion object, which gives the shared manager.
     */
    public static final class Companion {
        private KpWrapperInitScriptManager instance;

        private Companion() {
        }

        /**
         * The shared manager, made on first use.
         */
        public synchronized KpWrapperInitScriptManager getInstance() {
            if (this.instance == null) {
                this.instance = new KpWrapperInitScriptManager();
            }
            return this.instance;
        }
    }
}
