/*
 * Base web view client that answers card-scanning requests from a page with fixed replies:
 * scanning is reported as disabled, and card-number and expiration requests get a reply with no
 * result.
 */
package com.selviren.mobile.sdk.core.webview.interception;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public abstract class BaseWebViewClient extends CardScanWebViewClient {
    private final Context context;

    public BaseWebViewClient(Context context) {
        super();
        s0_2.n(context, "context");
        this.context = context;
    }

    @Override
    public WebResourceResponse onCardScanningEnabled(String path) {
        // Passes false to the CardScanWebViewClient helper, so every such request gets the
        // disabled answer.
        return createCardScanEnabledResponse(path, false);
    }

    @Override
    public WebResourceResponse onScanCardNoAndExpiration(String path) {
        // Passes null as the scan result, so no card number or expiration is returned.
        return createCardScanResponse(path, null);
    }
}
