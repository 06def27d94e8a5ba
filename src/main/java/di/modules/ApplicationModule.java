/*
 * Holds the MainApplication that AppModuleProvider returns for every id other than 0.
 */
package di.modules;

import de.elvano.mgmobile.MainApplication;

public final class ApplicationModule {

    public final MainApplication application;

    public ApplicationModule(MainApplication application) {
        this.application = application;
    }

}
