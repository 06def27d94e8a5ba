package d6;

import java.io.IOException;

/**
 * Firebase's ObjectEncoder in the shape the telemetry encoders implement: writes an object's fields
 * into a context.
 */
public interface d_2 {

    void a(Object obj, Object ctx) throws IOException;
}
