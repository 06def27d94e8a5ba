/*
 * Hosts a web view for one page of a payment flow and reports its closing through the shared
 * observable from ObservableProvider. onCreate wires up the views, registers this activity as an
 * observer, and hands the closing rules from the extras to an InternalBrowserClient. It then loads
 * the address that the client derives from url_data. Every close goes through dismiss, which acts
 * at most once, unregisters and broadcasts BROWSER_CLOSED with the reason's source. onDestroy
 * covers a finish that bypassed dismiss.
 */
package com.selviren.mobile.sdk.core.natives.browser.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.internalbrowser.BrowserContract;
import app.internalbrowser.BrowserObservable;
import app.internalbrowser.BrowserObserver;
import app.internalbrowser.InternalBrowserClient;
import app.internalbrowser.PrintInterface;
import com.selviren.mobile.sdk.core.communication.reason.DismissReason;
import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import de.elvano.mgmobile.R;
import provider.ObservableProvider;

/**
 * The SDK's internal browser: shows a page of a payment flow, such as a 3-D Secure check, with
 * its address, back and forward buttons. The message bridge opens it with the page in
 * {@code url_data} and the rules for closing it in the other extras; it closes on its own when
 * the component that opened it asks.
 */
public final class InternalBrowserActivity extends AppCompatActivity implements BrowserContract, BrowserObserver {

    public BrowserObservable observable;
    /**
     * Set when the opener gave a title, which then stays instead of the page's address.
     */
    public boolean hasCustomTitle;
    public TextView titleView;
    public View secureView;
    public View forwardButton;
    public View backwardButton;
    public View bottomBar;
    public ProgressBar progressBar;
    public WebView webView;
    /**
     * Set by the first dismiss, or by onDestroy, so that BROWSER_CLOSED goes out no more than once
     * for each activity.
     */
    private boolean dismissed;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.klarna_activity_internal_browser);
        this.titleView = findViewById(R.id.klarna_internal_browser_title);
        this.secureView = findViewById(R.id.klarna_internal_browser_secure);
        this.forwardButton = findViewById(R.id.klarna_internal_browser_forward);
        this.backwardButton = findViewById(R.id.klarna_internal_browser_back);
        this.bottomBar = findViewById(R.id.klarna_internal_browser_bottom_bar);
        this.progressBar = findViewById(R.id.klarna_internal_browser_progress);
        this.webView = findViewById(R.id.klarna_internal_browser_web_view);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            this.hasCustomTitle = true;
            this.titleView.setText(title);
        }
        this.observable = ObservableProvider.getInstance();
        // Registered here, and removed again in dismiss and in onDestroy.
        this.observable.addObserver(this, false);

        InternalBrowserClient client = new InternalBrowserClient(readParams());
        // Gives the client this activity as its contract delegate, so the client can reach
        // BrowserContract methods such as dismiss.
        client.contractDelegate.setValue(client, InternalBrowserClient.properties[0], this);
        // Both settings are applied before the client is attached and the page is loaded, so the
        // first page already runs with them.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebViewClient(client);
        // The client points window.print of each page at KLARNA_PRINT.
        this.webView.addJavascriptInterface(new PrintInterface(this.webView), "KLARNA_PRINT");
        findViewById(R.id.klarna_internal_browser_close).setOnClickListener(view -> dismiss(DismissReason.USER));
        this.backwardButton.setOnClickListener(view -> this.webView.goBack());
        this.forwardButton.setOnClickListener(view -> this.webView.goForward());

        // A missing extra becomes an empty JSON object for configureFromJson. Malformed JSON, or
        // any throw while reading or loading, closes the browser with COMPONENT as the reason.
        String urlData = getIntent().getStringExtra("url_data");
        try {
            this.webView.loadUrl(client.configureFromJson(new JSONObject(urlData != null ? urlData : "{}")));
        } catch (Throwable t) {
            LogExtensionsKt.logError(this, "Failed to read the page to open, exception: " + t.getMessage());
            dismiss(DismissReason.COMPONENT);
        }
    }

    /**
     * The closing rules of the extras, as the client reads them: flags as "true" or "false".
     */
    private Map<String, String> readParams() {
        Map<String, String> params = new HashMap<>();
        // 3dSecure is always present, as "false" when the extra is absent. The other keys appear
        // only when their extra is set, so the client sees them as missing rather than empty.
        params.put("3dSecure", String.valueOf(getIntent().getBooleanExtra("3dSecure", false)));
        for (String key : new String[]{"successUrl", "failureUrl", "hideOnSuccess", "hideOnFailure", "hideOnUrls"}) {
            String value = getIntent().getStringExtra(key);
            if (value != null) {
                params.put(key, value);
            }
        }
        return params;
    }

    @Override
    public void onBrowserEvent(String action, String source) {
        // Every other action is ignored.
        if ("com.selviren.checkout.browser_FORCE_CLOSE".equals(action)) {
            dismiss(DismissReason.COMPONENT);
        }
    }

    @Override
    public void dismiss(DismissReason reason) {
        // Later calls stop here, for example a tap on close after a force close has already
        // dismissed the browser.
        if (this.dismissed) {
            return;
        }
        this.dismissed = true;
        // Removed before the broadcast, so no later event reaches this activity.
        this.observable.observers.remove(this);
        this.observable.notifyObservers("com.selviren.checkout.browser.BROWSER_CLOSED", reason.getSource());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history. Only when there is nothing to go back to does
        // it close the browser with USER as the reason.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            dismiss(DismissReason.USER);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.observable != null) {
            this.observable.observers.remove(this);
        }
        // A finish that skipped dismiss still tells the opener, with USER as the reason. A destroy
        // without finishing, such as a configuration change, sends nothing.
        if (!this.dismissed && isFinishing() && this.observable != null) {
            this.dismissed = true;
            this.observable.observers.remove(this);
            this.observable.notifyObservers("com.selviren.checkout.browser.BROWSER_CLOSED", DismissReason.USER.getSource());
        }
        super.onDestroy();
    }
}
