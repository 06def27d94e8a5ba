package com.selviren.mobile.sdk.core.webview;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.SdkComponentHolder;
import app.compat2.ViewUtils2;
import app.json.WeakRefDelegate;
import app.messaging.ComponentGroup;
import com.selviren.mobile.sdk.core.communication.b_2;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import ui.component.AppComponent;

/**
 * The web views of a component: wraps each web view the component shows, with the role it has,
 * next to the component's message queue.
 */
public final class k_2 implements AppComponent {

    private static final KProperty[] $$delegatedProperties = {new MutablePropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(k_2.class), "parentComponent",
            "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;")};

    public final WeakReference<b_2> messageQueueRef;
    private final WeakRefDelegate<AppComponent> parentComponentDelegate = new WeakRefDelegate<>();
    private final Map<WebViewWrapper, WebViewRole> wrappers = new LinkedHashMap<>();

    /**
     * The wrappers of the primary web views, which a separate fullscreen view is shown from.
     */
    public final List<WebViewWrapper> parentWebViews = new ArrayList<>();

    /**
     * The wrapper of the separate fullscreen web view shown last.
     */
    public WeakReference<WebViewWrapper> fullscreenWrapperReference;

    public k_2(WeakReference<b_2> messageQueueRef) {
        this.messageQueueRef = messageQueueRef;
    }

    /**
     * Wraps the web view in the given role.
     */
    public synchronized WebViewWrapper a(WebView webView, WebViewRole role) {
        WebViewWrapper wrapper = new WebViewWrapper(webView);
        this.wrappers.put(wrapper, role);
        if (role == WebViewRole.PRIMARY) {
            this.parentWebViews.add(wrapper);
        }
        return wrapper;
    }

    /**
     * Forgets the wrapper.
     */
    public synchronized void a(WebViewWrapper wrapper) {
        this.wrappers.remove(wrapper);
        this.parentWebViews.remove(wrapper);
    }

    /**
     * The context of the first primary web view that is still there, or null.
     */
    public synchronized Context getContext() {
        for (WebViewWrapper wrapper : this.parentWebViews) {
            WebView webView = wrapper.getWebView();
            if (webView != null) {
                return webView.getContext();
            }
        }
        return null;
    }

    /**
     * The role of the wrapper, or null for one that is not this component's.
     */
    public synchronized WebViewRole b(WebViewWrapper wrapper) {
        return this.wrappers.get(wrapper);
    }

    @Override
    public SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    @Override
    public AppComponent getParentComponent() {
        return this.parentComponentDelegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void setParentComponent(AppComponent parentComponent) {
        this.parentComponentDelegate.setValue(this, $$delegatedProperties[0], parentComponent);
    }
}
