package encoders;

import java.io.IOException;

/**
 * Firebase's ValueEncoder in the shape the app implements: writes one bare value into a context.
 */
public interface ValueEncoder {

    void encode(Object obj, ValueEncoderContext ctx) throws IOException;
}
