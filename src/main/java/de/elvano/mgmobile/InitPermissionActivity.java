/*
 * Shows the permission step of onboarding and decides where to go next. onCreate fills
 * InitPermissionViewModel's settings, preferences and background manager from AppComponent, wires
 * its sources into permissionsGranted once per view model, and binds the view model and this
 * activity into activity_init_permission. The click handlers either adjust the notification value
 * or pass both permission values to v0_2.x, record that the screen was shown, and navigate unless
 * permissionsGranted holds true. Permission results go through v0_2.u with three callbacks, and
 * the superclass gets them when it returns false.
 */
package de.elvano.mgmobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.i_2;
import androidx.fragment.app.f0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;

import app.compat.c_2;
import app.compat.q_2;

import app.coupon.ui.InitPermissionCallback;
import app.coupon.ui.InitPermissionViewModel;
import app.coupon.ui.PreferenceObserver;

import app.binding.InitPermissionBinding;
import app.binding.InitPermissionBinding2;

import app.settings.AppSettings;

import preferences.AppPreferencesProvider;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import de.elvano.mgmobile.helper.background.BackgroundManager;

import di.modules.AppComponent;

public class InitPermissionActivity extends q_2 {
    public static final int defaultCode = 0;
    public InitPermissionViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this activity as the owner ties the callback to this activity's lifecycle, so
        // each new instance registers its own.
        getOnBackPressedDispatcher().addCallback(this, new f0_2(this, true, 3));

        //Set ViewModel & initialize with DI
        this.viewModel = (InitPermissionViewModel) new c_2(this).l(InitPermissionViewModel.class);
        AppComponent component = ((MainApplication) getApplication()).getAppComponent();
        InitPermissionViewModel model = this.viewModel;
        model.repository = (AppSettings) component.appSettingsProvider.get();
        model.preferences = (AppPreferencesProvider) component.preferencesProvider.get();
        model.backgroundManager = (BackgroundManager) component.backgroundManagerProvider.get();

        // start from the stored setting and register the observers once
        e0_2 sendCouponSuggestion = model.notificationGranted;
        sendCouponSuggestion.k(model.repository.sendCouponSuggestion);
        sendCouponSuggestion.f(model.preferenceObserver = new PreferenceObserver(model, 0));
        // Only this block is guarded: initialized lives on the view model, so a view model reused
        // by a later activity instance does not get its sources added twice. The location source
        // is added only when isAndroid13OrLater is set.
        if (!model.initialized) {
            d0_2 permissionsGranted = model.permissionsGranted;
            if (model.isAndroid13OrLater) {
                permissionsGranted.l(model.locationGranted, new PreferenceObserver(model, 1));
            }
            permissionsGranted.l(sendCouponSuggestion, new PreferenceObserver(model, 2));
            model.initialized = true;
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        InitPermissionBinding binding = (InitPermissionBinding) i_2.T(layoutInflater, R.layout.activity_init_permission, null, false, null);
        InitPermissionBinding2 bindingImpl = (InitPermissionBinding2) binding;
        bindingImpl.mViewmodel = this.viewModel;
        // mark the view model variable as changed and rebind
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x10L;
        }
        bindingImpl.y(5);
        bindingImpl.Z();
        binding.setActivity(this);
        binding.b0(this);

        setContentView(binding.e);
    }

    /**
     * The value passed to k is true only when d() returns FALSE: false gives true, true gives
     * false, and null also gives false.
     */
    public void switchSendCouponSuggestion(View view) {
        e0_2 sendCouponSuggestion = viewModel.notificationGranted;
        sendCouponSuggestion.k(Boolean.FALSE.equals(sendCouponSuggestion.d()));
    }

    public void initOnClick(View view) {
        InitPermissionViewModel model = this.viewModel;
        // Both b0_2 values are cast from d() as they are at the moment of the click.
        v0_2.x(this, model.backgroundManager, (Boolean) model.locationGranted.d(), (Boolean) model.notificationGranted.d());

        // remember that the location permission screen was shown
        AppPreferencesProvider preferences = this.viewModel.preferences;
        // The flag is written before the permissionsGranted check, so it is stored on every click
        // whether or not navigation follows. apply writes it to disk asynchronously.
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        editor.putBoolean(preferences.context.getString(R.string.preferences_main_already_showed_init_for_location_key), true);
        editor.apply();

        // The null test comes before the unboxing cast, which would throw on null. Only a stored
        // true ends the click here; null or false continues to navigateAfterPermissions.
        if(viewModel.permissionsGranted.d() != null && (Boolean) viewModel.permissionsGranted.d())
            return;

        navigateAfterPermissions();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // v0_2.u receives three InitPermissionCallback instances numbered 0 to 2 and returns a
        // boolean. When that boolean is false, the unchanged arguments go to the superclass.
        boolean permissionHandled = v0_2.u(
                requestCode,
                permissions,
                grantResults,
                this,
                new InitPermissionCallback(this, 0),
                new InitPermissionCallback(this, 1),
                new InitPermissionCallback(this, 2)
        );
        if(!permissionHandled)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * repository.showTips chooses the destination: true opens InitInformationActivity, false opens
     * MainActivity. finish then removes this screen, so Back from either destination does not
     * return to it.
     */
    public final void navigateAfterPermissions(){
        if(viewModel.repository.showTips){
            startActivity(new Intent(this, InitInformationActivity.class));
        } else
            startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
