package hashing;

import app.compat.AlertDialogBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import y.n1_2;

/**
 * Tags the fields of an encoder one after the other: each step builds the field before with its
 * tag and starts the next one.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    public static n1_2 chain(AlertDialogBuilder tag, n1_2 field, String next) {
        field.build(tag);
        return new n1_2(next);
    }

    public static FieldDescriptor finish(AlertDialogBuilder tag, n1_2 field) {
        return field.build(tag);
    }
}
