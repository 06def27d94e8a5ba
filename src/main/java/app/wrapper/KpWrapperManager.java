package app.wrapper;

import android.app.Application;

import app.ApplicationProvider;
import app.analytics.SdkComponentHolder;
import app.asset.ResourceFile;
import app.compat2.ViewUtils2;
import app.messaging.ComponentGroup;

import java.io.File;
import java.lang.ref.WeakReference;

import ui.component.AppComponent;

/**
 * Keeps the payments component's wrapper page, the page a payment view's web view loads. The page
 * is the copy saved in the app's files; without one there is no page to load.
 */
public final class KpWrapperManager implements AppComponent {

    /**
     * The lock for creating {@link #instance}.
     */
    public static final Companion Companion = new Companion();

    /**
     * The shared manager, created under the {@link #Companion} lock by its first user.
     */
    public static KpWrapperManager instance;

    private WeakReference<AppComponent> parentComponent = new WeakReference<>(null);

    /**
     * The path of the saved wrapper page, or null when the app has none.
     */
    public static String getWrapperPath() {
        Application application = ApplicationProvider.getApplication();
        if (application == null) {
            return null;
        }
        File page = new File(application.getFilesDir(), ResourceFile.INDEX_HTML.fileName);
        return page.exists() ? page.getAbsolutePath() : null;
    }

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
     * The companion object of the manager.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
