/*
 * Builds the URL for a help or legal text. It reads the server base URL from the app settings that
 * settingsProvider's cache provides, then appends a fixed content query chosen by the ordinal of
 * informationType. The caller must set both fields before calling.
 */
package app.information.ui;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import api.repository.CouponViewModel;

import app.settings.AppSettings;

import inject.InstanceProvider;

import help.HelpSection;


public final class InformationViewModel extends ViewModel {
    public CouponViewModel settingsProvider;
    public HelpSection informationType;

    public final String buildInformationUrl() {
        String url = null;
        // The base URL is fetched again on every call, so a changed server setting takes effect on
        // the next build.
        String serverUrl = ((AppSettings) ((InstanceProvider) settingsProvider.appCache).get()).getServerUrl();
        // Cases are the ordinals of HelpSection
        switch (informationType.ordinal()) {
            case 2: {
                // concat joins the strings with no separator, so the base URL must already end
                // where the "api4" path is meant to start.
                url = serverUrl.concat("api4?action=content&function=faq&format=txt");
                break;
            }
            case 0: {
                url = serverUrl.concat("api4?action=content&function=getapprules&format=txt");
                break;
            }
            case 4: {
                url = serverUrl.concat("api4?action=content&function=legende&format=txt");
                break;
            }
            case 8: {
                url = serverUrl.concat("api4?action=content&function=impressum&format=txt");
                break;
            }
            case 5: {
                url = serverUrl.concat("api4?action=content&function=datenschutz&format=txt");
                break;
            }
            case 6: {
                url = serverUrl.concat("api4?action=content&function=agb&format=txt");
                break;
            }
            case 1: {
                url = serverUrl.concat("api4?action=content&function=regeln&format=txt");
                break;
            }
            case 3: {
                url = serverUrl.concat("api4?action=content&function=regeln_short&format=txt");
                break;
            }
            case 7: {
                url = serverUrl.concat("api4?action=content&function=widerruf&format=txt");
                break;
            }
            // An ordinal with no case is logged with a new exception to record the stack, and url
            // stays null.
            default: {
                Exception exception = new IllegalArgumentException();
                Log.e(settingsProvider.TAG, "getInformation: InformationType of parameter not implemented", exception);
                break;
            }
        }
        // Returns null for an unhandled section, so callers must handle a null URL.
        return url;
    }
}
