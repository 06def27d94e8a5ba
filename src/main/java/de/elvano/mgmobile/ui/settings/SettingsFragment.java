/*
 * Connects the preference screen to the view model's AppSettings. onCreatePreferences gives the
 * view model its settings and repository from the app component before inflating the XML.
 * onCreateView attaches the reset-tips click handler and the observers once the list exists. While
 * the fragment is resumed, every write to the shared preferences is copied into the matching
 * AppSettings field.
 */
package de.elvano.mgmobile.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.b0_2;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import app.compat.c_2;
import app.core2.ConfigStatusState;
import app.core2.SwitchObserver;
import app.coupon.ui.ObserverDispatcher;
import app.coupons.CouponRepository;
import app.settings.AppSettings;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import prefs.BasePreferenceFragment;

/**
 * The settings screen (root_preferences). Its switches are stored in the app's default
 * preferences, the ones AppSettings reads, and each change is handed to AppSettings at once; the
 * partner switch shows only for users of the partner group, and resetting the tips shows them
 * again.
 */
public class SettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int DEFAULT_VALUE = 0;
    public SettingsViewModel viewModel;
    private String rootKey;

    @Override
    public void onCreatePreferences(String rootKey) {
        // Kept for the reload observer that onCreateView registers with it.
        this.rootKey = rootKey;
        // The settings and repository below are assigned on every call, replacing whatever the
        // view model held.
        viewModel = new c_2(this).get(SettingsViewModel.class);
        AppComponent component = ((MainApplication) Z().getApplication()).getAppComponent();
        viewModel.settings = (AppSettings) component.appSettingsProvider.get();
        viewModel.repository = (CouponRepository) component.couponRepositoryProvider.get();
        setPreferencesFromResource(rootKey, R.xml.root_preferences);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A lookup returns null when the XML lacks the key, so handlers and observers are attached
        // only to preferences that exist.
        Preference resetTips = findPreference("preferences_no_value_reset_tips");
        if (resetTips != null) {
            resetTips.setOnPreferenceClickListener(new ConfigStatusState(this, 9, view));
        }
        SwitchPreferenceCompat partnerSwitch = findPreference(x(R.string.preferences_main_show_partner_in_nav_key));
        if (partnerSwitch != null) {
            AppComponent component = ((MainApplication) Z().getApplication()).getAppComponent();
            ((b0_2) component.userLiveDataProvider.get()).e(A(), new SwitchObserver(partnerSwitch, 21));
        }
        viewModel.settings.reloadRequired.e(A(), new ObserverDispatcher(this, 28, rootKey));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so changes written while the screen is
        // paused are not forwarded; unregistering before super.onPause stops callbacks as the
        // fragment leaves the foreground.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    /**
     * Hands a changed switch to the app settings.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        AppSettings settings = viewModel.settings;
        // A null key arrives when the preferences are cleared; nothing is copied then.
        if (key == null) {
            return;
        }
        if (key.equals(x(R.string.preferences_main_use_dev_server_key))) {
            // Each getBoolean falls back to the field's current value, so a removed key leaves the
            // setting unchanged; keys other than these six are ignored.
            settings.useDevServer = preferences.getBoolean(key, settings.useDevServer);
        } else if (key.equals(x(R.string.preferences_main_local_image_storage_key))) {
            settings.localImageStorage = preferences.getBoolean(key, settings.localImageStorage);
        } else if (key.equals(x(R.string.preferences_main_default_show_gallery_key))) {
            settings.showGalleryByDefault = preferences.getBoolean(key, settings.showGalleryByDefault);
        } else if (key.equals(x(R.string.preferences_main_show_partner_in_nav_key))) {
            settings.showPartnerInNav = preferences.getBoolean(key, settings.showPartnerInNav);
            // Only this switch is also passed on to partnerLiveData, after its field is updated.
            settings.partnerLiveData.k(settings.showPartnerInNav);
        } else if (key.equals(x(R.string.preferences_main_show_tips_key))) {
            settings.showTips = preferences.getBoolean(key, settings.showTips);
        } else if (key.equals(x(R.string.preferences_main_send_coupon_suggestion_key))) {
            settings.sendCouponSuggestion = preferences.getBoolean(key, settings.sendCouponSuggestion);
        }
    }
}
