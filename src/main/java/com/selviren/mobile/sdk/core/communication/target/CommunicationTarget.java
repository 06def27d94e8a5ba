/*
 * Lists the communication targets, each carrying a fixed string value returned by getValue, for
 * example "3ds" for THREEDS.
 */
package com.selviren.mobile.sdk.core.communication.target;

public enum CommunicationTarget {
    COMPONENT("component"),
    USER("user"),
    HIDE_ON_URL("hideOnUrl"),
    THREEDS("3ds"),
    EXTERNAL_APP("externalApp");

    private final String value;

    CommunicationTarget(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
