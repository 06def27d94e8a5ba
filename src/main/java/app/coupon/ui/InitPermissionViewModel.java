package app.coupon.ui;

import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import preferences.AppPreferencesProvider;
import app.settings.AppSettings;
import de.elvano.mgmobile.helper.background.BackgroundManager;

public final class InitPermissionViewModel extends ViewModel {
    public AppSettings repository;
    public AppPreferencesProvider preferences;
    public BackgroundManager backgroundManager;
    public PreferenceObserver preferenceObserver;
    /**
     * Location starts as TRUE while notification starts with no value.
     */
    public final MutableLiveData locationGranted = new MutableLiveData(Boolean.TRUE);
    public final MutableLiveData notificationGranted = new MutableLiveData();
    /**
     * API 33 is Android 13, the first level where posting notifications needs a runtime
     * permission.
     */
    public final boolean isAndroid13OrLater = Build.VERSION.SDK_INT >= 33;
    public final MediatorLiveData permissionsGranted = new MediatorLiveData();
    public boolean initialized = false;

    @Override
    public final void onCleared() {
        LiveData notificationGranted = this.notificationGranted;
        notificationGranted.j(this.preferenceObserver);
        MediatorLiveData permissionsGranted = this.permissionsGranted;
        permissionsGranted.m(this.locationGranted);
        permissionsGranted.m(notificationGranted);
    }
}
