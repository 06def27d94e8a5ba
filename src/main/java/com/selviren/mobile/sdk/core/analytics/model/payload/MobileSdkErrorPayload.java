package com.selviren.mobile.sdk.core.analytics.model.payload;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

/**
 * A class used to create payload of the MobileSdkError event.
 *
 * @property name The name of the error.
 * @property message The error message.
 * @property isFatal Whether the error is fatal or not.
 * @property sessionId The ID used for the Analytics session.
 */
public final class MobileSdkErrorPayload implements AnalyticsPayload {

    public static final Companion Companion = new Companion(0);

    public final String name;

    public final String message;

    /**
     * Boxed so it can be absent. A null value is reported as the text "null", a set value as
     * "true" or "false".
     */
    public final Boolean isFatal;

    public final String sessionId;

    public MobileSdkErrorPayload(String name, String message, Boolean isFatal, String sessionId) {
        this.name = name;
        this.message = message;
        this.isFatal = isFatal;
        this.sessionId = sessionId;
    }

    @Override
    public final String getName() {
        // Event name for this payload. It is matched as written, including the capital letters.
        return "MobileSdkError";
    }

    @Override
    public final LinkedHashMap toMap() {
        return MapsKt.linkedMapOf(
                new Pair("name", this.name),
                new Pair("message", this.message),
                new Pair("isFatal", String.valueOf(this.isFatal)),
                new Pair("sessionId", this.sessionId)
        );
    }

    /**
     * The int argument is ignored and only forwards to the private constructor.
     */
    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {
        }
    }
}
