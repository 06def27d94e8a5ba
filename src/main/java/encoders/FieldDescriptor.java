package encoders;

/**
 * Names one field of an encoded object, as Firebase's FieldDescriptor does.
 */
public final class FieldDescriptor implements fields.EncodedField {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }

    @Override
    public String fieldName() {
        return name;
    }
}
