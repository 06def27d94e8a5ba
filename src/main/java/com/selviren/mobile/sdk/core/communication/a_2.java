package com.selviren.mobile.sdk.core.communication;

/**
 * The state of a message queue as analytics reports it.
 */
public interface a_2 {

    /**
     * The names of the receivers, comma-separated.
     */
    String c();

    /**
     * Whether the queue delivers messages.
     */
    boolean e();
}
