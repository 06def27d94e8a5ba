package com.selviren.mobile.sdk.core.communication;

/**
 * A receiver of the message queue: a native component that takes messages under its name.
 */
public interface c_2 {

    /**
     * The name messages to this receiver are addressed to.
     */
    String a();

    /**
     * Takes a message.
     *
     * @return whether the receiver handled it
     */
    boolean b(WebViewMessage message);
}
