/*
 * A minimal AppComponent that carries only a parent link. The parent is stored and read through a
 * WeakRefDelegate keyed by the single parentComponent property reference. The analytics manager
 * and options controller are found through ViewUtils2, starting from this holder.
 */
package app.internalbrowser;

import app.analytics.AnalyticsManager;
import app.compat2.ViewUtils2;
import app.json.WeakRefDelegate;
import app.messaging.ComponentGroup;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import ui.component.AppComponent;

public final class SdkComponentHolder implements AppComponent
{
    /**
     * Has one entry; properties[0] is passed on every get and set of the parent.
     */
    public static final KProperty[] properties;
    public final WeakRefDelegate parentComponentDelegate = new WeakRefDelegate();

    static {
        final KProperty[] delegatedProperties = new KProperty[1];
        final MutablePropertyReference1Impl parentComponent = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkComponentHolder.class), "parentComponent", "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");
        // null check on the reflection factory
        delegatedProperties[0] = parentComponent;
        properties = delegatedProperties;
    }

    /**
     * The return type is app.analytics.SdkComponentHolder, a different class from this one despite
     * the same simple name.
     */
    @Override
    public final app.analytics.SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public final ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    @Override
    public final AppComponent getParentComponent() {
        return (AppComponent)this.parentComponentDelegate.getValue(this, properties[0]);
    }

    @Override
    public final void setParentComponent(final AppComponent appComponent) {
        this.parentComponentDelegate.setValue(this, properties[0], appComponent);
    }
}
