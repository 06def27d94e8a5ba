package encoding;

/**
 * Firebase's ValueEncoder in the shape the telemetry encoders implement: writes one value into a
 * context.
 */
public interface ValueEncoder {

    void encode(Object obj, Object ctx);
}
