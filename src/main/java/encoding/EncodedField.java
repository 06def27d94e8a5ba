package encoding;

/**
 * A named field of an encoded object before its tag is set.
 */
public class EncodedField implements fields.EncodedField {
    public final String name;

    public EncodedField(String name) {
        this.name = name;
    }

    @Override
    public String fieldName() {
        return name;
    }
}
