package encoders;

import java.io.IOException;

/**
 * Firebase's ObjectEncoder in the shape the app implements: writes an object's fields into a context.
 */
public interface ObjectEncoder {

    void encode(Object obj, ObjectEncoderContext ctx) throws IOException;
}
