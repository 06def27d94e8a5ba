package d6;

import y.n1_2;

/**
 * Starts a named field of an encoded object, as Firebase's FieldDescriptor.builder does.
 */
public final class c_2 {

    private c_2() {
    }

    public static n1_2 a(String name) {
        return new n1_2(name);
    }
}
