/*
 * Opens the link passed in the fragment arguments in a WebView with JavaScript enabled and shows a
 * progress dialog from the moment the view is built. onCreateView gives the view model delegates
 * from the application's AppComponent, then reads the link and marks it as PayPal when it contains
 * that word. It also adds dark-mode rendering when the system is in night mode. The web view
 * client receives this fragment and the activity-level EventViewModel. The dialog is created in
 * onCreateView and dismissed in onDestroyView, so the two calls come as a pair for each view.
 */
package de.elvano.mgmobile.ui.paypal;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;
import androidx.viewbinding.ViewBindings;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.binding.CoordinatorWebViewHolder;


import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;

import app.compat.c_2;


import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;



import app.information.ui.InformationWebViewClient;



import webview.WebViewArgs;
import webview.WebViewViewModel;

public class WebViewFragment extends x_2 {

    public final String tag = this.getClass().getCanonicalName();

    public WebViewViewModel viewModel;

    /**
     * Created and shown in onCreateView and dismissed and nulled in onDestroyView, so it is
     * non-null only while a view exists.
     */
    public AlertDialog progressDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // The three delegates are reassigned on every onCreateView, so a recreated view gets
        // whatever the component returns at that moment.
        viewModel = new c_2(this).get(WebViewViewModel.class);
        AppComponent appComponent = ((MainApplication) requireActivity().getApplication()).getAppComponent();
        viewModel.delegate = appComponent.delegateFactory.get();
        viewModel.apiDelegate = appComponent.apiDelegate.get();
        viewModel.clientDelegate = appComponent.clientDelegate.get();

        View infl = inflater.inflate(R.layout.fragment_web_view, container, false);
        WebView viewById = (WebView)ViewBindings.findChildViewById(infl, R.id.web_view);
        // findChildViewById returns null when the inflated layout has no web_view child, so the
        // fragment fails at once and names the missing resource.
        if (viewById == null) {
            String resourceName = infl.getResources().getResourceName(R.id.web_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires fragment_web_view's root to be a CoordinatorLayout; any other root
        // throws ClassCastException.
        CoordinatorLayout coordLayout = (CoordinatorLayout)infl;
        CoordinatorWebViewHolder binding = new CoordinatorWebViewHolder(coordLayout, viewById, 1);
        EventViewModel viewModel1 = new c_2(requireActivity()).get(EventViewModel.class);
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed even
        // if the shared EventViewModel lives on.
        viewModel1.events.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 24, binding));
        Bundle args = getArguments();
        // The link is mandatory: a fragment created without arguments throws instead of loading an
        // empty page.
        if (args == null) throw new IllegalArgumentException("No link passed to WebViewFragment");
        WebViewArgs aArgs = WebViewArgs.fromBundle(args);
        viewModel.url = aArgs.getLink();
        viewModel.isPaypal = viewModel.url != null && viewModel.url.toLowerCase().contains("paypal");

        c5.b_2 builder1 = new c5.b_2(requireContext(), 0);
        builder1.setTitle(R.string.webview_progress_dialog_title);
        builder1.setView(new ProgressBar(getContext()));
        progressDialog = builder1.create();
        // The dialog is shown before loadUrl, so it is already visible when loading starts.
        progressDialog.show();
        // dark mode
        boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES;
        // Algorithmic darkening takes priority and is applied only on API 29 or newer. When that
        // feature is reported but the device is older, nothing is set and FORCE_DARK is not tried.
        if (isDarkMode) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    WebSettings settings = viewById.getSettings();
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true);
                }
            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(viewById.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }
        // JavaScript is switched on before loadUrl, so the first page loads with scripts enabled.
        viewById.getSettings().setJavaScriptEnabled(true);
        viewById.loadUrl(viewModel.url);
        viewById.setWebViewClient(new InformationWebViewClient(this, viewModel1, 1));

        return coordLayout;
    }

    @Override
    public final void onDestroyView() {
        // Dismissing before nulling closes the dialog window so it does not outlive the fragment's
        // view.
        progressDialog.dismiss();
        progressDialog = null;
        // Fragment checks that the superclass call ran.
        super.onDestroyView();
    }

    public static final int DEFAULT_VALUE = 0;
}
