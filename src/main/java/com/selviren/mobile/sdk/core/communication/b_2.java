package com.selviren.mobile.sdk.core.communication;

/**
 * The message queue between the SDK's components.
 */
public interface b_2 {

    /**
     * Adds a receiver under the given name; a second receiver under the same name replaces the
     * first.
     */
    void a(c_2 receiver, String name);

    /**
     * Sends a message from the given receiver to the receiver it is addressed to, or to every
     * other receiver for the address "*".
     */
    void b(WebViewMessage message, c_2 sender);

    /**
     * Whether a receiver of that name is there.
     */
    boolean a(String name);
}
