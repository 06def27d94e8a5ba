/*
 * Holds the encoder registrations for JSON output. String, Boolean and Date start as built-in
 * value encoders, and registerEncoder adds object encoders that displace them. Each type is kept
 * in at most one of the two maps, because every put into one map is paired with a remove from the
 * other.
 */
package json.encoding;

import encoders.ObjectEncoder;
import encoderconfig.Configurator;

import java.util.Date;
import java.util.HashMap;

public final class JsonEncoderBuilder implements Configurator {
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final HashMap customEncoders = new HashMap();
    public final HashMap builtinEncoders = new HashMap();
    public final UnsupportedTypeEncoder fallbackEncoder = UnsupportedTypeEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    public JsonEncoderBuilder() {
        this.builtinEncoders.put(String.class, StringEncoder.INSTANCE);
        this.customEncoders.remove(String.class);
        this.builtinEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        this.customEncoders.remove(Boolean.class);
        this.builtinEncoders.put(Date.class, dateEncoder);
        this.customEncoders.remove(Date.class);
    }

    @Override
    public final Configurator registerEncoder(Class type, ObjectEncoder encoder) {
        this.customEncoders.put(type, encoder);
        this.builtinEncoders.remove(type);
        return this;
    }
}
