/*
 * Sends event payloads through a transport set up at construction. TransportHub is initialized
 * with the context and gives a factory for TransportTarget.INSTANCE. A JSON logger, built only
 * when that target lists a "json" encoding, and a default logger are wrapped in LazyProviders, so
 * each sink is created on its first get(). send picks the logger from the config's
 * firelogEventType and sets the record priority from the payload.
 */
package app.compat2;

import android.content.Context;
import common.SenderFactory;
import destination.TransportTarget;
import event.EventPayload;
import factory.FactorySupplier;
import provider.LazyProvider;
import runtime.EventSink;
import runtime.TransportHub;
import transport.EventPriority;
import transport.EventRecord;
import transport.PayloadEncoding;

public final class MessageSender implements EventTransport {

    public final LazyProvider defaultLogger;
    public LazyProvider jsonLogger;
    public final ClientConfig options;

    public MessageSender(Context context, ClientConfig cfg) {
        this.options = cfg;
        TransportTarget target = TransportTarget.INSTANCE;

        TransportHub.initialize(context);

        SenderFactory transportContext = TransportHub.getInstance().newFactory(target);

        if (TransportTarget.ENCODINGS.contains(new PayloadEncoding("json"))) {
            // jsonLogger stays null when the target has no json encoding; send then drops payloads
            // for event type 0 without sending anything.
            this.jsonLogger = new LazyProvider(new FactorySupplier(transportContext, 2));
        }
        this.defaultLogger = new LazyProvider(new FactorySupplier(transportContext, 3));
    }

    @Override
    public final void send(EventPayload params_) {
        ClientConfig client = options;
        // Type 0 routes to the JSON logger and any other value to the default one; the same number
        // is passed to toBytes for serialization.
        int logLevel = client.firelogEventType;

        if (logLevel == 0) {
            LazyProvider json = jsonLogger;
            if (json != null) {
                EventSink sink = (EventSink) json.get();
                // A non-zero payload priority is sent as DEFAULT, zero as VERY_LOW.
                if (params_.priority != 0) {
                    byte[] String = params_.toBytes(client.firelogEventType);
                    sink.send(new EventRecord(String, EventPriority.DEFAULT));
                } else {
                    byte[] String = params_.toBytes(client.firelogEventType);
                    sink.send(new EventRecord(String, EventPriority.VERY_LOW));
                }
            }
        } else {
            EventSink sink = (EventSink) defaultLogger.get();
            if (params_.priority != 0) {
                byte[] String = params_.toBytes(client.firelogEventType);
                sink.send(new EventRecord(String, EventPriority.DEFAULT));
            } else {
                byte[] String = params_.toBytes(client.firelogEventType);
                sink.send(new EventRecord(String, EventPriority.VERY_LOW));
            }
        }
    }
}
