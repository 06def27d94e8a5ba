/*
 * Fallback object encoder that writes nothing and always throws an EncoderException naming the
 * object's canonical class. Values of types with no registered encoder therefore fail instead of
 * being written.
 */
package json.encoding;

import encoders.EncoderException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class UnsupportedTypeEncoder implements ObjectEncoder {
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public final void encode(Object obj, ObjectEncoderContext ctx) {
        String msg = "Couldn't find encoder for type " + obj.getClass().getCanonicalName();
        throw new EncoderException(msg);
    }
}
