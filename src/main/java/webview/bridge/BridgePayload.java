package webview.bridge;

import java.util.LinkedHashMap;

/**
 * Common shape of every event payload sent across the web view bridge.
 */
public interface BridgePayload {
    // Name of the event this payload is sent with.
    String getType();

    // Attributes of the payload, keyed by the names the receiving side expects.
    LinkedHashMap toMap();
}
