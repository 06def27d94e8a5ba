/*
 * Wraps a byte-array transport and hands each event to it unchanged.
 */
package runtime;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;

/**
 * A transport of encoded telemetry events.
 */
public final class EventSink {
    public final Transport<byte[]> transport;

    public EventSink(Transport<byte[]> transport) {
        this.transport = transport;
    }

    /**
     * Adds no encoding or checks of its own; the transport decides what happens to the event.
     */
    public void send(Event<byte[]> event) {
        transport.send(event);
    }
}
