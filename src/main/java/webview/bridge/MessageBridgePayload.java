/*
 * Wraps a single state string as a bridge payload of type messageBridge, which toMap exposes as
 * one state entry; equality and hashing rest on that string alone.
 */
package webview.bridge;

import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * State of the message bridge of the web view wrapper an event comes from.
 */
public final class MessageBridgePayload implements BridgePayload {

    public final String state;

    public MessageBridgePayload(String state) {
        this.state = state;
    }

    @Override
    public final LinkedHashMap toMap() {
        // A null state gives a map holding state mapped to null, not an empty map.
        return MapFactory.linkedMapOf(new Pair("state", this.state));
    }

    @Override
    public final String getType() {
        return "messageBridge";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageBridgePayload)) {
            return false;
        }
        MessageBridgePayload payload = (MessageBridgePayload) other;
        // Null-safe: two payloads whose state is null are equal.
        return Objects.equals(this.state, payload.state);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.state);
    }

    @Override
    public final String toString() {
        return "MessageBridgePayload(state=" + this.state + ")";
    }
}
