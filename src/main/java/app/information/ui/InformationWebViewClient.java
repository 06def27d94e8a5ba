/*
 * A WebViewClient shared by two screens and switched on kind. With KIND_INFORMATION the fragment
 * is an InformationFragment and the payload is a CoordinatorWebViewHolder. Links to known help
 * pages are reloaded as in-app content, the contact link navigates, and other links open outside
 * the app. With any other kind the fragment is a WebViewFragment and the payload is an
 * EventViewModel. Loading a page that starts with the view model's return URL ends a payment flow.
 */
package app.information.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import api.repository.CouponViewModel;

import app.binding.CoordinatorWebViewHolder;
import androidx.navigation.Navigation;
import app.coupon.ui.ActionGlobalNavContact;
import app.coupon.ui.EventViewModel;
import app.paypal.WebViewFinishRunnable;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.information.InformationFragment;
import de.elvano.mgmobile.ui.paypal.WebViewFragment;

import help.HelpSection;

public final class InformationWebViewClient extends WebViewClient {
    public static final int KIND_INFORMATION = 0;

    /**
     * Selects the behavior and decides which concrete types fragment and payload are cast to; a
     * mismatched pair fails with ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;
    public final Object payload;

    public InformationWebViewClient(Fragment fragment, Object payload, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.payload = payload;
    }

    // =============================================================================================
    // Override WebViewClient
    // =============================================================================================

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (kind) {
            case KIND_INFORMATION: {
                super.onPageFinished(view, url);
                // Hide loading dialog
                final InformationFragment fragment = (InformationFragment) this.fragment;
                // The loading dialog is dismissed only if it has an owner activity that is not
                // destroyed. A dialog with no owner activity is left showing.
                Dialog loadingDialog = fragment.loadingDialog;
                if (loadingDialog != null) {
                    Activity activity = loadingDialog.getOwnerActivity();
                    if (activity != null && !activity.isDestroyed()) {
                        fragment.loadingDialog.dismiss();
                    }
                }
                break;
            }
            default: {
                super.onPageFinished(view, url);
                final WebViewFragment fragment = (WebViewFragment)this.fragment;
                // progressDialog is dismissed but not cleared, so the non-null check below still
                // passes after this dismissal.
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                // Only pages whose URL starts with the return URL end the flow; other pages in the
                // flow just finish loading.
                if (fragment.progressDialog != null && url.startsWith(fragment.viewModel.returnUrl())) {
                    if (fragment.viewModel.isPaypal) {
                        Handler handler = new Handler(Looper.getMainLooper());

                        // Success reloads the coupon data, then after 3000 ms runs
                        // WebViewFinishRunnable with mode 0; any other result uses mode 1 with the
                        // same delay and no reload.
                        if (url.contains("&finish=success")) {
                            ((CouponViewModel) fragment.viewModel.apiDelegate).retryLoad();
                            handler.postDelayed(new WebViewFinishRunnable(this, view, 0), 3000);
                        } else {
                            handler.postDelayed(new WebViewFinishRunnable(this, view, 1), 3000);
                        }
                    } else {
                        // On success, data is reloaded and the success snackbar is posted. The
                        // back stack is then popped up to and including nav_account_charge.
                        if (url.contains("action=success")) {
                            ((CouponViewModel) fragment.viewModel.apiDelegate).retryLoad();
                            ((EventViewModel) payload).postEvent(new SnackbarMessage(R.string.webview_success_snackbar, fragment));
                            Navigation.findNavController(view).popBackStack(R.id.nav_account_charge, true);
                        } else {
                            ((EventViewModel) payload).postEvent(new SnackbarMessage(R.string.webview_abort_snackbar, fragment));
                            // Any other outcome posts the abort snackbar and pops only the current
                            // destination.
                            Navigation.findNavController(view).popBackStack();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads route to handleUrl, so link handling is the same whichever one WebView
        // calls.
        switch (kind) {
            case KIND_INFORMATION: {
                return handleUrl(view, request.getUrl().toString());
            }
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (kind) {
            case KIND_INFORMATION: {
                return handleUrl(view, url);
            }
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public final boolean handleUrl(WebView webView, String url) {
        final InformationFragment fragment = (InformationFragment) this.fragment;
        // Returning false for the page already shown lets the WebView load it itself, which stops
        // it from being intercepted and reloaded in a loop.
        if (fragment.currentUrl.equals(url))
            return false;
        // Lowercasing is used only for the suffix checks: a URL ending in "/FAQ-Hilfe" matches
        // "/faq-hilfe" and loads FAQ. The Intent below uses the original casing.
        final String urlStr = url.toLowerCase();
        if (urlStr.endsWith("/so-funktionierts")) {
            // Known pages reload as app content in the holder's web view; returning true
            // stops the WebView from carrying on with the requested load.
            InformationFragment.loadContent(fragment, HelpSection.HOW_IT_WORKS, ((CoordinatorWebViewHolder) payload).webView);
            return true;
        }
        if (urlStr.endsWith("/faq-hilfe")) {
            InformationFragment.loadContent(fragment, HelpSection.FAQ, ((CoordinatorWebViewHolder) payload).webView);
            return true;
        }
        if (urlStr.endsWith("/symbol-legende")) {
            InformationFragment.loadContent(fragment, HelpSection.SYMBOL_LEGEND, ((CoordinatorWebViewHolder) payload).webView);
            return true;
        }
        if (urlStr.endsWith("/datenschutz")) {
            InformationFragment.loadContent(fragment, HelpSection.PRIVACY, ((CoordinatorWebViewHolder) payload).webView);
            return true;
        }
        if (urlStr.endsWith("/allgemeinen-geschaeftsbedingungen-agb")) {
            InformationFragment.loadContent(fragment, HelpSection.TERMS, ((CoordinatorWebViewHolder) payload).webView);
            return true;
        }
        if (urlStr.endsWith("/einloeseregeln")) {
            InformationFragment.loadContent(fragment, HelpSection.RULES, ((CoordinatorWebViewHolder) payload).webView);
            return true;
        }
        // The contact page is shown as the in-app contact screen instead of as a web page.
        if (urlStr.endsWith("/kontakt")) {
            Navigation.findNavController(webView).navigate(new ActionGlobalNavContact());
            return true;
        }
        // Any other link opens outside the app
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The link goes to whatever app handles ACTION_VIEW, and true tells the WebView not to
        // load it.
        fragment.startActivity(intent);
        return true;
    }
}
