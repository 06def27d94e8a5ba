/*
 * Shows one information page in a WebView, picked by a HelpSection passed in the fragment
 * arguments. onCreateView injects settings into an InformationViewModel, inflates the layout and
 * shows a loading dialog. It also turns on WebView darkening in night mode. It then loads the URL
 * the view model builds, or shows an error dialog when that URL is null. The static loadContent
 * switches an already created fragment to another section: it updates the view model, sets the
 * toolbar title and reloads the WebView. M() dismisses the loading dialog if it is still showing.
 */
package de.elvano.mgmobile.ui.information;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;

import api.repository.CouponViewModel;
import app.compat.c_2;
import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import di.modules.AppComponent;
import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;
import help.HelpSection;
import app.information.ui.InformationFragmentArgs;
import app.information.ui.InformationViewModel;
import app.information.ui.InformationWebViewClient;
import app.binding.CoordinatorWebViewHolder;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

public class InformationFragment extends x_2 {

    public static final int INITIAL_VALUE = 0;

    // Last information URL that was loaded.
    public String currentUrl;
    public InformationViewModel viewModel;
    /**
     * Canonical name of the runtime class, used as the tag when loadContent logs a section that
     * has no title.
     */
    public final String logTag = getClass().getCanonicalName();

    /**
     * Created in onCreateView when arguments are present; loadContent shows it again before each
     * reload.
     */
    public AlertDialog loadingDialog;

    /**
     * Expects onCreateView to have run on f, since it writes to f.viewModel and shows
     * f.loadingDialog, both of which are set there.
     */
    public static void loadContent(InformationFragment f, HelpSection type, WebView view) {
        f.viewModel.informationType = type;
        // Set the toolbar title according to InformationType.
        ActionBar host = ((AppCompatActivity) f.Z()).getSupportActionBar();
        if (host != null) {
            // Titles are chosen by ordinal, so they depend on the declaration order of
            // HelpSection. For example, ordinal 2 gives the FAQ title, while ordinal 0 or any
            // value past 8 falls to the default branch.
            switch (type.ordinal()) {
                case 1:
                    host.setTitle(R.string.menu_rules);
                    break;
                case 2:
                    host.setTitle(R.string.menu_faq);
                    break;
                case 3:
                    host.setTitle(R.string.menu_how_it_works);
                    break;
                case 4:
                    host.setTitle(R.string.menu_symbol_legend);
                    break;
                case 5:
                    host.setTitle(R.string.menu_privacy);
                    break;
                case 6:
                    host.setTitle(R.string.menu_terms);
                    break;
                case 7:
                    host.setTitle(R.string.menu_withdrawal);
                    break;
                case 8:
                    host.setTitle(R.string.menu_legal_notice);
                    break;
                default:
                    // The exception is only created to give the log entry a stack trace. It is not
                    // thrown, and the toolbar title stays as it was.
                    IllegalArgumentException exception = new IllegalArgumentException();
                    Log.e(f.logTag, "onCreateView: no title for InformationType available", exception);
                    break;

            }
        }
        // Load information from URL.
        f.currentUrl = f.viewModel.buildInformationUrl();
        // A null URL leaves the WebView on its current page and skips the loading dialog.
        if (f.currentUrl != null) {
            f.loadingDialog.show();
            view.loadUrl(f.currentUrl);
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState
    ) {
        // ViewModel.
        c_2 delegate = new c_2(this);
        viewModel = delegate.get(InformationViewModel.class);

        // Dependency injection.
        AppComponent appComponent = ((MainApplication) Z().getApplication()).getAppComponent();
        viewModel.settingsProvider = (CouponViewModel) appComponent.couponViewModelProvider.get();

        // Binding.
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
        // findChildViewById gives null when the layout lacks the WebView. The thrown message then
        // names the full resource, such as "de.elvano.mgmobile:id/web_view".
        if (webView == null) {
            String resourceName = view.getResources().getResourceName(R.id.web_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        CoordinatorLayout layout = (CoordinatorLayout) view;
        CoordinatorWebViewHolder binding = new CoordinatorWebViewHolder(layout, webView, 0);

        // Event handling from the activity's view model.
        EventViewModel eventViewModel = new c_2(Z()).get(EventViewModel.class);
        eventViewModel.events.e(A(), new ObserverDispatcher(this, 19, binding));

        // Receive arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            InformationFragmentArgs args = InformationFragmentArgs.fromBundle(arguments);
            // valueOf needs the exact name of a HelpSection constant. Any other string throws
            // IllegalArgumentException, and null throws NullPointerException.
            HelpSection type = HelpSection.valueOf(args.getInformationType());
            viewModel.informationType = type;

            // Show loading information alert dialog.
            c5.b_2 builder = new c5.b_2(a0(), 0);
            builder.setTitle(R.string.information_progress_dialog_title);
            ProgressBar progressBar = new ProgressBar(t());
            builder.setView(progressBar);
            loadingDialog = builder.create();
            // The owner activity is recorded on the dialog.
            if (r() != null) {
                loadingDialog.setOwnerActivity(r());
            }
            loadingDialog.show();

            // Let the WebView darken its content in night mode.
            int uiMode = w().getConfiguration().uiMode;
            // The mask keeps only the night bits of uiMode. For example, 0x21 & 0x30 gives 0x20,
            // which is UI_MODE_NIGHT_YES, so darkening is applied.
            if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                // Algorithmic darkening is preferred when the WebView supports it, but it is only
                // switched on from API 29. On older devices that report this feature, neither
                // setting is applied, because the FORCE_DARK branch is only an else.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WebSettings webSettings = webView.getSettings();
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(webSettings, true);
                    }
                } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            }

            // Load information from URL.
            String url = viewModel.buildInformationUrl();
            currentUrl = url;
            if (url != null) {
                webView.loadUrl(url);
                webView.setWebViewClient(new InformationWebViewClient(this, binding, 0));
            } else {
                // Without a URL nothing will load, so the loading dialog is dismissed and replaced
                // by an error dialog with a single OK button.
                loadingDialog.dismiss();
                c5.b_2 errorBuilder = new c5.b_2(a0(), R.style.AppTheme_PopupOverlay);
                errorBuilder.setTitle(R.string.information_error_dialog_title);
                errorBuilder.setPositiveButton(R.string.ok, null);
                errorBuilder.create().show();
            }
        } else {
            // A missing bundle means there is no section to show, so creation fails here.
            throw new IllegalArgumentException("No InformationType passed to InformationFragment");
        }
        return layout;
    }

    @Override
    public final void M() {
        // The dialog is dismissed whenever it is still showing, so its window does not outlive
        // the view.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        super.M();
    }
}
