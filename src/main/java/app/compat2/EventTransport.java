package app.compat2;

import event.EventPayload;

/**
 * Sends telemetry events.
 */
public interface EventTransport {

    void send(EventPayload payload);
}
