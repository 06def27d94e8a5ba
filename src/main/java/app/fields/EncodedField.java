package app.fields;

/**
 * A named field of an encoded object before its tag is set.
 */
public class EncodedField extends encoding.EncodedField {

    public EncodedField(String name) {
        super(name);
    }
}
