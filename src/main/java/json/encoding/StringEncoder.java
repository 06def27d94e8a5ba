/*
 * Value encoder that casts its object to String and writes it through the context's add as a bare
 * JSON string.
 */
package json.encoding;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public final void encode(Object obj, ValueEncoderContext ctx) throws IOException {
        ctx.add((String)obj);
    }
}
