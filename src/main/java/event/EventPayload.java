package event;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A telemetry event with its priority (0: very low) and the encoders that turn it into bytes.
 */
public final class EventPayload {
    public final Object event;
    public final int priority;
    public final DataEncoder jsonEncoder;
    public final ProtobufEncoder protoEncoder;

    public EventPayload(Object event, int priority, DataEncoder jsonEncoder, ProtobufEncoder protoEncoder) {
        this.event = event;
        this.priority = priority;
        this.jsonEncoder = jsonEncoder;
        this.protoEncoder = protoEncoder;
    }

    /**
     * @return the event as JSON (event type 0) or protobuf (any other type)
     */
    public byte[] toBytes(int eventType) {
        if (eventType == 0) {
            return jsonEncoder.encode(event).getBytes(StandardCharsets.UTF_8);
        }
        return protoEncoder.encode(event);
    }
}
