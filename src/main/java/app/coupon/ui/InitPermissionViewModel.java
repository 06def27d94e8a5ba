/*
 * Permission state of the init screen. locationGranted starts at TRUE and notificationGranted
 * starts empty, and PreferenceObserver kinds write the combined result into permissionsGranted.
 * isAndroid13OrLater is fixed once, at construction, from SDK_INT 33 or later.
 */
package app.coupon.ui;

import android.os.Build;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModel;

import preferences.AppPreferencesProvider;
import app.settings.AppSettings;
import de.elvano.mgmobile.helper.background.BackgroundManager;

public final class InitPermissionViewModel extends ViewModel {
    public AppSettings repository;
    public AppPreferencesProvider preferences;
    public BackgroundManager backgroundManager;
    public PreferenceObserver preferenceObserver;
    public final e0_2 locationGranted = new e0_2(Boolean.TRUE);
    public final e0_2 notificationGranted = new e0_2();
    public final boolean isAndroid13OrLater = Build.VERSION.SDK_INT >= 33;
    public final d0_2 permissionsGranted = new d0_2();
    public boolean initialized = false;

    @Override
    public final void onCleared() {
        b0_2 notificationGranted = this.notificationGranted;
        notificationGranted.j(this.preferenceObserver);
        d0_2 permissionsGranted = this.permissionsGranted;
        permissionsGranted.m(this.locationGranted);
        permissionsGranted.m(notificationGranted);
    }
}
