/*
 * Component node that wraps an AnalyticsManager and keeps a link to its parent component through a
 * property delegate. The getter and setter both pass the delegate PROPERTIES[0], which the static
 * block builds when the class loads. The options controller and the analytics manager are found by
 * ViewUtils2 lookups from this node, not read from fields.
 */
package app.analytics;

import app.compat2.ViewUtils2;

import app.json.WeakRefDelegate;

import app.messaging.ComponentGroup;

import mb.m_2;
import mb.v_2;

import rb.h_2;

import ui.component.AppComponent;

public final class SdkComponentHolder implements AppComponent {

    public static final h_2[] PROPERTIES;
    public final WeakRefDelegate parentComponentDelegate = new WeakRefDelegate();
    public final AnalyticsManager component;

    public SdkComponentHolder(AnalyticsManager component) {
        this.component = component;
    }

    @Override
    public final ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    @Override
    public final SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public final AppComponent getParentComponent() {
        // Casts whatever the delegate holds, so only AppComponent values should be stored through
        // setParentComponent.
        return (AppComponent) parentComponentDelegate.getValue(this, PROPERTIES[0]);
    }

    @Override
    public final void setParentComponent(AppComponent parentComponent) {
        parentComponentDelegate.setValue(this, PROPERTIES[0], parentComponent);
    }

    // Property reference for the delegated "parentComponent" property.
    static {
        h_2[] properties = new h_2[1];
        m_2 parentComponentProperty = new m_2(v_2.a(SdkComponentHolder.class), "parentComponent",
                "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");
        v_2.a.getClass();
        properties[0] = parentComponentProperty;
        PROPERTIES = properties;
    }
}
