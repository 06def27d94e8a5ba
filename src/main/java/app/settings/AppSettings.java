/*
 * Keeps the app's main boolean settings in public fields and syncs them with the SharedPreferences
 * that prefsProvider supplies. The constructor sets defaults, then reads every stored value, or
 * writes those defaults back when nothing is stored yet, and finally hands showPartnerInNav to
 * partnerLiveData. getServerUrl turns useDevServer into a base address. setTipsEnabled stores the
 * user's tips choice and sets reloadRequired.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.lifecycle.e0_2;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import preferences.AppPreferencesProvider;
import cache.DataCache;

public final class AppSettings {
    public boolean useDevServer;
    public boolean localImageStorage;
    public boolean showGalleryByDefault;
    public boolean showPartnerInNav;

    /**
     * Starts true. setTipsEnabled sets both the field and the stored value to false, whatever
     * choice is passed.
     */
    public boolean askToShowTips;
    public boolean showTips;

    public boolean sendCouponSuggestion;

    public final e0_2 partnerLiveData = new e0_2();
    public final e0_2 tipsLiveData = new e0_2();
    /**
     * True while the settings screen must read the stored settings again, after they changed
     * elsewhere.
     */
    public final e0_2 reloadRequired = new e0_2(Boolean.FALSE);

    public final AppPreferencesProvider prefsProvider;
    public final DataCache settingsHelper;
    public final MainApplication app;

    public AppSettings(AppPreferencesProvider prefsProvider, MainApplication app, DataCache settingsHelper) {

        // Defaults are set before the preferences are touched because they serve twice: as the
        // fallback for each getBoolean below, and as the values written on a first run.
        this.useDevServer = false;
        this.localImageStorage = true;
        this.showGalleryByDefault = false;
        this.showPartnerInNav = false;

        this.askToShowTips = true;
        this.showTips = true;

        this.sendCouponSuggestion = true;

        this.prefsProvider = prefsProvider;
        this.settingsHelper = settingsHelper;

        this.app = app;

        SharedPreferences sp = prefsProvider.getPreferences();

        // Only the dev-server key decides the branch. If it exists but another key is missing,
        // getBoolean returns that field's default (for example, localImageStorage stays true), and
        // the missing key is not written.
        if (sp.contains(app.getString(R.string.preferences_main_use_dev_server_key))) {
            this.useDevServer = sp.getBoolean(app.getString(R.string.preferences_main_use_dev_server_key), this.useDevServer);
            this.localImageStorage = sp.getBoolean(app.getString(R.string.preferences_main_local_image_storage_key), this.localImageStorage);
            this.showGalleryByDefault = sp.getBoolean(app.getString(R.string.preferences_main_default_show_gallery_key), this.showGalleryByDefault);
            this.showPartnerInNav = sp.getBoolean(app.getString(R.string.preferences_main_show_partner_in_nav_key), this.showPartnerInNav);
            this.askToShowTips = sp.getBoolean(app.getString(R.string.preferences_main_ask_to_show_tips_key), this.askToShowTips);
            this.showTips = sp.getBoolean(app.getString(R.string.preferences_main_show_tips_key), this.showTips);
            this.sendCouponSuggestion = sp.getBoolean(app.getString(R.string.preferences_main_send_coupon_suggestion_key), this.sendCouponSuggestion);
        } else {

            // Nothing is stored yet, so all seven defaults (false, true, false, false, true, true,
            // true) are written and the next construction takes the read branch. apply updates the
            // in-memory preferences at once and the disk later.
            SharedPreferences.Editor spe = sp.edit();

            spe.putBoolean(app.getString(R.string.preferences_main_use_dev_server_key), this.useDevServer);
            spe.putBoolean(app.getString(R.string.preferences_main_local_image_storage_key), this.localImageStorage);
            spe.putBoolean(app.getString(R.string.preferences_main_default_show_gallery_key), this.showGalleryByDefault);
            spe.putBoolean(app.getString(R.string.preferences_main_show_partner_in_nav_key), this.showPartnerInNav);
            spe.putBoolean(app.getString(R.string.preferences_main_ask_to_show_tips_key), this.askToShowTips);
            spe.putBoolean(app.getString(R.string.preferences_main_show_tips_key), this.showTips);
            spe.putBoolean(app.getString(R.string.preferences_main_send_coupon_suggestion_key), this.sendCouponSuggestion);

            spe.apply();
        }
        // Runs after either branch, so partnerLiveData receives the stored value or the default
        // false.
        this.partnerLiveData.i(this.showPartnerInNav);
    }

    public final String getServerUrl() {

        String apiUrl;
        // The dev flag picks both the scheme template and the host, and the host string is passed
        // as the format argument of the scheme string.
        if (this.useDevServer) {
            apiUrl = this.app.getString(R.string.url_scheme_dev, this.app.getString(R.string.url_host_debug));
        } else {
            apiUrl = this.app.getString(R.string.url_scheme, this.app.getString(R.string.url_host_live));
        }
        return apiUrl;
    }

    public final void setTipsEnabled(boolean enabled) {

        this.showTips = enabled;
        this.askToShowTips = false;

        // Keys are resolved through prefsProvider.context rather than app. Both values go into one
        // editor, so they are applied together.
        SharedPreferences sp = this.prefsProvider.getPreferences();
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean(this.prefsProvider.context.getString(R.string.preferences_main_show_tips_key), enabled);
        spe.putBoolean(this.prefsProvider.context.getString(R.string.preferences_main_ask_to_show_tips_key), false);
        spe.apply();
        // Set after apply, whose in-memory update is immediate, so anyone rereading the
        // preferences sees both new values.
        this.reloadRequired.i(Boolean.TRUE);
    }
}
