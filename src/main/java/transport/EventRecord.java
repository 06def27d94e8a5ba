/*
 * Holds an encoded payload and its priority as a transport Event, returning them from the getters
 * the transport reads.
 */
package transport;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;

/**
 * An encoded telemetry event as the transport sends it.
 */
public final class EventRecord extends Event<byte[]> {
    public final byte[] payload;
    public final Priority priority;

    public EventRecord(byte[] payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public Integer getCode() {
        // No event code is attached, so the event is sent without one.
        return null;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
