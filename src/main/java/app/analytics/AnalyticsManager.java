package app.analytics;

import analytics.event.EventBuilder;
import barcode.encoding.EncoderConfig;

/**
 * Sends the SDK's analytics events through its dispatcher. Components reach their manager through
 * their parent; code outside any component uses the shared {@link #instance}.
 */
public final class AnalyticsManager {
    /**
     * The manager of the running SDK, or null before the SDK has set one up.
     */
    public static volatile AnalyticsManager instance;

    /**
     * The generator of the id of this run of the app, shared by every event.
     */
    public static final EncoderConfig sessionIdGenerator = AnalyticsDispatcher.Companion.getSessionIdGenerator();

    public final AnalyticsDispatcher dispatcher;

    public AnalyticsManager(AnalyticsDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Hands the event to the dispatcher, which drops it below its log level.
     */
    public final void log(EventBuilder eventBuilder) {
        this.dispatcher.log(eventBuilder);
    }
}
