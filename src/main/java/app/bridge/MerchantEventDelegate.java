/*
 * Accepts "merchantEvent" messages from the web side and consults the listeners list only when the
 * message carries an event body. As in the other delegates, the parent component is held through
 * parentComponent$delegate, and ViewUtils2 resolves analytics and options from this component.
 */
package app.bridge;

import app.analytics.AnalyticsManager;
import app.analytics.SdkComponentHolder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;
import com.selviren.mobile.sdk.core.communication.params.ParamsKt;

import ui.component.AppComponent;

import java.util.ArrayList;
import java.util.Iterator;

import app.messaging.MessageHandler;
import app.messaging.NativeMessageBridge;
import app.messaging.ComponentGroup;

import outline.Outlines;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.json.WeakRefDelegate;

import app.compat2.ViewUtils2;

public final class MerchantEventDelegate implements MessageHandler, AppComponent {
    public static final KProperty[] $$delegatedProperties;
    public final WeakRefDelegate parentComponent$delegate = new WeakRefDelegate();
    public final ArrayList listeners = new ArrayList<>();

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(MerchantEventDelegate.class), "parentComponent",
                "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    /**
     * Only the action is checked, with s0_2.e against "merchantEvent"; params are not read until
     * handle.
     */
    @Override
    public final boolean canHandle(WebViewMessage message) {
        return s0_2.e(message.getAction(), "merchantEvent");
    }

    @Override
    public final void handle(WebViewMessage message, NativeMessageBridge nativeFunctionsController) {
        // A message without an event body returns at once without touching the listeners.
        if (ParamsKt.getEventBody(message.getParams()) != null) {
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                Outlines.verify(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public final SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public final ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    /**
     * Reads the parent through parentComponent$delegate with the single stored property reference,
     * cast to AppComponent.
     */
    @Override
    public final AppComponent getParentComponent() {
        KProperty property = $$delegatedProperties[0];
        return (AppComponent) parentComponent$delegate.getValue(this, property);
    }

    /**
     * Writes the parent through the same delegate and property reference that getParentComponent
     * reads.
     */
    @Override
    public final void setParentComponent(AppComponent appComponent) {
        KProperty property = $$delegatedProperties[0];
        parentComponent$delegate.setValue(this, property, appComponent);
    }
}
