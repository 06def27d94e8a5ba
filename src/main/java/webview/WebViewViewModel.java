package webview;

import androidx.lifecycle.ViewModel;

import app.settings.AppSettings;

/**
 * The view model of the payment page screen: the page's link, whether it is a PayPal page (whose
 * return is finished after a pause), the app settings, the api repository and the coupon
 * repository.
 */
public final class WebViewViewModel extends ViewModel {

    public Object delegate;
    public Object apiDelegate;
    public Object clientDelegate;
    public String url;
    public boolean isPaypal;

    /**
     * @return the address the payment pages return to: the account overview of the server
     */
    public String returnUrl() {
        return ((AppSettings) delegate).getServerUrl() + "guthaben-uebersicht";
    }
}
