package com.selviren.mobile.sdk.core.communication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.SdkComponentHolder;
import app.compat2.ViewUtils2;
import app.json.WeakRefDelegate;
import app.messaging.ComponentGroup;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import ui.component.AppComponent;

/**
 * The message queue between the SDK's components: keeps the receivers by name and delivers each
 * message to the receiver it is addressed to, or to every other receiver for the address "*". A
 * message for a name without a receiver is dropped.
 */
public class b_2 implements a_2, AppComponent {

    private static final KProperty[] $$delegatedProperties = {new MutablePropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(b_2.class), "parentComponent",
            "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;")};

    private final WeakRefDelegate<AppComponent> parentComponentDelegate = new WeakRefDelegate<>();
    private final Map<String, c_2> receivers = new LinkedHashMap<>();
    private boolean enabled = true;

    /**
     * Adds a receiver under the given name; a second receiver under the same name replaces the
     * first.
     */
    public synchronized void a(c_2 receiver, String name) {
        this.receivers.put(name, receiver);
    }

    /**
     * Whether a receiver of that name is there.
     */
    public synchronized boolean a(String name) {
        return this.receivers.containsKey(name);
    }

    /**
     * Sends a message from the given receiver.
     */
    public void b(WebViewMessage message, c_2 sender) {
        if (!this.enabled) {
            return;
        }
        List<c_2> targets = new ArrayList<>();
        synchronized (this) {
            if ("*".equals(message.getReceiver())) {
                for (c_2 receiver : this.receivers.values()) {
                    if (receiver != sender) {
                        targets.add(receiver);
                    }
                }
            } else {
                c_2 receiver = this.receivers.get(message.getReceiver());
                if (receiver != null) {
                    targets.add(receiver);
                }
            }
        }
        for (c_2 receiver : targets) {
            receiver.b(message);
        }
    }

    /**
     * Removes the receiver of that name.
     */
    public synchronized void d(String name) {
        this.receivers.remove(name);
    }

    @Override
    public synchronized String c() {
        return String.join(",", this.receivers.keySet());
    }

    @Override
    public boolean e() {
        return this.enabled;
    }

    public void f(boolean enabled) {
        this.enabled = enabled;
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
