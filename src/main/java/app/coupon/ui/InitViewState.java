package app.coupon.ui;

import androidx.lifecycle.e0_2;

import app.filter.SearchViewModel;
import app.state.CheckState;
import preferences.AppPreferencesProvider;
import app.settings.AppSettings;

public final class InitViewState extends SearchViewModel {
    /**
     * The "use own location" checkbox of the init screen.
     */
    public final CheckState checkState = new CheckState();
    public AppSettings repository;
    public AppPreferencesProvider preferences;
    public InitResultObserver locationObserver;

    @Override
    public final void onCleared() {
        super.onCleared();
        // Must be the same locationObserver instance that attachObservers passes to latitude.f.
        this.latitude.j(this.locationObserver);
    }

    @Override
    public final void attachObservers() {
        super.attachObservers();
        // Replaced before latitude.f runs, so the new instance starts at FALSE. The place's
        // writers set latitude after longitude, so the observer sees both.
        this.radiusEnabled = new e0_2(Boolean.FALSE);
        this.latitude.f(this.locationObserver);
    }
}
