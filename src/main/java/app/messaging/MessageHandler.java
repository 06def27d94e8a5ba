/*
 * Contract for handlers: canHandle selects WebViewMessages, handle processes them with the bridge.
 */
package app.messaging;

import com.selviren.mobile.sdk.core.communication.WebViewMessage;

public interface MessageHandler {
    void handle(WebViewMessage message, NativeMessageBridge bridge);

    boolean canHandle(WebViewMessage message);
}
