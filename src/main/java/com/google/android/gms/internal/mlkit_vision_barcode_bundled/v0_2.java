package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Map;

import analytics.event.EventBuilder;
import analytics.event.ErrorCollector;
import app.analytics.AnalyticsManager;
import app.analytics.LogEvent;
import app.analytics.LogLevel;
import app.compat2.ViewUtils2;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import ui.component.AppComponent;

/**
 * The SDK's static analytics helpers.
 */
public final class v0_2 {

    private v0_2() {
    }

    /**
     * An error event with the given name and message.
     */
    public static EventBuilder b(String name, String message) {
        EventBuilder eventBuilder = new EventBuilder(name, LogLevel.Error);
        eventBuilder.addStep(new ErrorCollector(name, message, null));
        return eventBuilder;
    }

    /**
     * An event of a known kind, at that kind's level.
     */
    public static EventBuilder c(LogEvent event) {
        return new EventBuilder(event.eventName, event.level);
    }

    /**
     * Logs the event from any object: a component logs through its own manager, anything else
     * through the shared one. A missing shared manager drops the event.
     */
    public static void d(Object from, EventBuilder eventBuilder) {
        if (from instanceof AppComponent) {
            ViewUtils2.logEvent((AppComponent) from, eventBuilder);
            return;
        }
        AnalyticsManager analyticsManager = AnalyticsManager.instance;
        if (analyticsManager != null) {
            analyticsManager.log(eventBuilder);
        }
    }

    /**
     * A map of one pair.
     */
    public static Map s(Pair pair) {
        return MapsKt.mapOf(pair);
    }
}
