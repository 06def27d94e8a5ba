package app.paypal;

import android.webkit.WebView;

import androidx.navigation.Navigation;

import app.coupon.ui.EventViewModel;
import app.information.ui.InformationWebViewClient;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.R;

/**
 * Finishes the payment page once it has returned: mode 0 tells of the payment and leaves the
 * charge screen, any other mode tells of the abort and goes back to it.
 */
public final class WebViewFinishRunnable implements Runnable {

    public final InformationWebViewClient client;
    public final WebView view;
    public final int mode;

    public WebViewFinishRunnable(InformationWebViewClient client, WebView view, int mode) {
        this.client = client;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        EventViewModel events = (EventViewModel) client.payload;
        if (mode == 0) {
            events.postEvent(new SnackbarMessage(R.string.webview_success_snackbar, client.fragment));
            Navigation.findNavController(view).popBackStack(R.id.nav_account_charge, true);
        } else {
            events.postEvent(new SnackbarMessage(R.string.webview_abort_snackbar, client.fragment));
            Navigation.findNavController(view).popBackStack();
        }
    }
}
