package encoding;

/**
 * Starts a named field of an encoded object, as Firebase's FieldDescriptor.builder does.
 */
public final class FieldSpec {

    private FieldSpec() {
    }

    public static fields.EncodedField builder(String name) {
        return new EncodedField(name);
    }
}
