package app.encoding;

import app.fields.EncodedField;

/**
 * Starts a named field of an encoded object, as Firebase's FieldDescriptor.builder does.
 */
public final class FieldDescriptor {

    private FieldDescriptor() {
    }

    public static EncodedField create(String name) {
        return new EncodedField(name);
    }
}
