/*
 * Value encoder that casts its object to Boolean and hands it to the context's add, writing a bare
 * JSON boolean rather than an object.
 */
package json.encoding;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public final void encode(Object obj, ValueEncoderContext ctx) throws IOException {
        ctx.add((Boolean)obj);
    }
}
