/*
 * Writes Java values as JSON through android.util.JsonWriter. It serves both as the object-level
 * context that encoders fill with named fields and as the value-level context that writes bare
 * values. encodeNullableValue picks a form by runtime type and recurses into collections, maps and
 * arrays, and registered encoders call back into the add methods here. encodeNullableField writes
 * a name and then a value, so it only fits inside an object that has already been begun.
 */
package json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import encoders.EncoderException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final JsonWriter writer;
    /**
     * When true, null fields are left out entirely, name included.
     */
    public final boolean ignoreNullValues;
    public final boolean open;

    public JsonValueWriter(Writer output, HashMap objectEncoders, HashMap primitiveEncoders, UnsupportedTypeEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.open = true;
        this.writer = new JsonWriter(output);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = primitiveEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Type checks run in a fixed order: null, then Number, then non-array types (Collection, Map,
     * object encoder, value encoder, Enum, fallback), then arrays. Numbers, collections and maps
     * return before the encoder maps are checked, so an encoder registered for such a type is
     * never consulted.
     */
    public final JsonValueWriter encodeNullableValue(Object value) throws IOException {
        JsonWriter writer = this.writer;
        if (value == null) {
            writer.nullValue();
        } else {
            if (value instanceof Number) {
                writer.value((Number) value);
                return this;
            }

            Class<?> clazz = value.getClass();
            boolean isArray = clazz.isArray();

            if (!isArray) {
                if (value instanceof java.util.Collection) {
                    Collection collection = (Collection) value;

                    this.writer.beginArray();
                    for (Object element : collection) {
                        encodeNullableValue(element);
                    }
                    this.writer.endArray();
                } else if (value instanceof java.util.Map) {
                    Map map = (Map) value;

                    writer.beginObject();
                    // Each entry becomes a field. A key that is not a String fails the cast and is
                    // reported as an EncoderException naming the key and its class.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Object key = entry.getKey();
                        try {
                            encodeNullableField(entry.getValue(), (String) key);
                        } catch (ClassCastException e) {
                            throw new EncoderException(String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key,
                                    key.getClass()
                            ), e);
                        }
                    }
                    writer.endObject();
                } else {
                    // The lookup uses value.getClass() exactly, so an encoder registered for a
                    // superclass or interface is not matched. Output from an object encoder is
                    // wrapped in braces here, while a value encoder writes its own bare value.
                    ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(value.getClass());
                    if (objectEncoder != null) {
                        writer.beginObject();
                        objectEncoder.encode(value, this);
                        writer.endObject();
                        return this;
                    }
                    ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(value.getClass());
                    if (valueEncoder != null) {
                        valueEncoder.encode(value, this);
                        return this;
                    } else {
                        // An enum without a registered encoder is written as its name() string.
                        if (value instanceof Enum) {
                            add(((Enum) value).name());
                            return this;
                        } else {
                            // no registered encoder: hand the object to the fallback encoder
                            writer.beginObject();
                            // The object is already begun when the fallback runs, so if the
                            // fallback throws, as UnsupportedTypeEncoder does, the writer is left
                            // inside an unclosed object.
                            this.fallbackEncoder.encode(value, this);
                            this.writer.endObject();
                        }
                    }
                }
            } else if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                // A byte array becomes one Base64 string with no line breaks; for example, the
                // bytes 1, 2, 3 are written as "AQID".
                add(Base64.encodeToString(bytes, Base64.NO_WRAP));
            } else {
                // Elements of primitive int, long, double and boolean arrays are written directly.
                // Elements of Number[] and Object[] go back through encodeNullableValue, so nulls
                // and nested values are handled.
                writer.beginArray();
                if (value instanceof int[]) {
                    int[] ints = (int[]) value;
                    for (int v : ints) {
                        writer.value(v);
                    }
                } else if (value instanceof long[]) {
                    long[] longs = (long[]) value;
                    for (long v : longs) {
                        ensureOpen();
                        writer.value(v);
                    }
                } else if (value instanceof double[]) {
                    double[] doubles = (double[]) value;
                    for (double v : doubles) {
                        writer.value(v);
                    }
                } else if (value instanceof boolean[]) {
                    boolean[] booleans = (boolean[]) value;
                    for (boolean v : booleans) {
                        writer.value(v);
                    }
                } else if (value instanceof Number[]) {
                    Number[] numbers = (Number[]) value;
                    for (Number n : numbers) {
                        encodeNullableValue(n);
                    }
                } else {
                    Object[] objects = (Object[]) value;
                    for (Object o : objects) {
                        encodeNullableValue(o);
                    }
                }
                writer.endArray();
            }
        }
        return this;
    }


    /**
     * With ignoreNullValues set, a null value writes nothing and the field is absent. Otherwise
     * the name is followed by an explicit JSON null.
     */
    public final JsonValueWriter encodeNullableField(Object value, String fieldName) throws IOException {
        if (ignoreNullValues) {
            if (value != null) {
                ensureOpen();
                writer.name(fieldName);
                encodeNullableValue(value);
            }
        } else {
            ensureOpen();
            writer.name(fieldName);
            if (value == null) {
                writer.nullValue();
            } else {
                encodeNullableValue(value);
            }
        }
        return this;
    }

    /**
     * Guard called before writes; it throws only when open is false.
     */
    public final void ensureOpen() {
        if (!open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        } else {
            return;
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        String fieldName = field.name;
        ensureOpen();
        writer.name(fieldName);
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        encodeNullableField(value, field.name);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }
}
