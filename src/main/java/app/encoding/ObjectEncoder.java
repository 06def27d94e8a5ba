package app.encoding;

/**
 * Firebase's ObjectEncoder in the shape the telemetry encoders implement: writes an object's fields
 * into a context.
 */
public interface ObjectEncoder {

    void encode(Object obj, Object ctx);
}
