package d6;

import encoding.EncodedField;

/**
 * Starts a named field of an encoded object, as Firebase's FieldDescriptor.builder does.
 */
public final class FieldDescriptor {

    private FieldDescriptor() {
    }

    public static EncodedField a(String name) {
        return new EncodedField(name);
    }
}
