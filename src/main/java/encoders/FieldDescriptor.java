package encoders;

/**
 * Names one field of an encoded object, as Firebase's FieldDescriptor does.
 */
public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }
}
