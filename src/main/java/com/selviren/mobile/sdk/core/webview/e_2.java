package com.selviren.mobile.sdk.core.webview;

import android.content.Context;
import android.webkit.WebView;

import payments.BaseProductInfo;

/**
 * The web view a payment view shows its payments component in.
 */
public class e_2 extends WebView {

    public e_2(Context context, BaseProductInfo productInfo) {
        super(context);
    }
}
