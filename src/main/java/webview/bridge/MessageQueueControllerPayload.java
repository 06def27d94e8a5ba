/*
 * Reports the message queue's receivers, whether it is enabled and its last message as a bridge
 * payload of type messageQueueController. toMap turns all three into strings, and equals and
 * hashCode use the three fields as they are.
 */
package webview.bridge;

import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * The message queue's receivers and whether it forwards messages.
 */
public final class MessageQueueControllerPayload implements BridgePayload {

    public final String receivers;
    public final Boolean enabled;
    public final String lastMessage;

    public MessageQueueControllerPayload(String receivers, Boolean enabled, String lastMessage) {
        this.receivers = receivers;
        this.enabled = enabled;
        this.lastMessage = lastMessage;
    }

    @Override
    public final LinkedHashMap toMap() {
        // The Boolean flag becomes its text form, so enabled true is sent as "true", while a null
        // flag stays null instead of becoming "null"; receivers and lastMessage pass through
        // unchanged.
        return MapFactory.linkedMapOf(new Pair("receivers", this.receivers), new Pair("enabled", this.enabled != null ? String.valueOf(this.enabled) : null), new Pair("lastMessage", this.lastMessage));
    }

    @Override
    public final String getType() {
        return "messageQueueController";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageQueueControllerPayload)) {
            return false;
        }
        MessageQueueControllerPayload payload = (MessageQueueControllerPayload) other;
        // The Boolean objects are compared, not their text, so null and false differ.
        return Objects.equals(this.receivers, payload.receivers) && Objects.equals(this.enabled, payload.enabled) && Objects.equals(this.lastMessage, payload.lastMessage);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.receivers, this.enabled, this.lastMessage);
    }

    @Override
    public final String toString() {
        return "MessageQueueControllerPayload(receivers=" + this.receivers + ", enabled=" + this.enabled + ", lastMessage=" + this.lastMessage + ")";
    }
}
