/*
 * AppComponent whose parent component is stored through a WeakRefDelegate keyed by a reflective
 * property reference. The analytics manager and options controller are obtained by passing this
 * component to ViewUtils2.
 */
package app.dialog;

import app.analytics.AnalyticsManager;
import app.compat2.ViewUtils2;
import app.json.WeakRefDelegate;
import app.messaging.ComponentGroup;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import ui.component.AppComponent;

public final class SdkComponentHolder implements AppComponent {
    public static final KProperty[] $$delegatedProperties;
    public final WeakRefDelegate delegate = new WeakRefDelegate();

    static {
        // Index 0 holds the parentComponent property reference; the getter and setter pass this
        // same entry to the delegate.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkComponentHolder.class), "parentComponent",
                "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    @Override
    public app.analytics.SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    @Override
    public AppComponent getParentComponent() {
        return (AppComponent) this.delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void setParentComponent(AppComponent parentComponent) {
        this.delegate.setValue(this, $$delegatedProperties[0], parentComponent);
    }
}
