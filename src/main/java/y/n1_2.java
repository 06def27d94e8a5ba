package y;

import encoding.EncodedField;

/**
 * A named field of an encoded object before its tag is set.
 */
public class n1_2 extends EncodedField {

    public n1_2(String name) {
        super(name);
    }
}
