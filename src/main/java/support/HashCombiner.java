package support;

import app.compat.AlertDialogBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import encoding.EncodedField;

/**
 * Tags the fields of an encoder one after the other: each step builds the field before with its
 * tag and starts the next one.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    public static fields.EncodedField tagAndNext(AlertDialogBuilder tag, fields.EncodedField field, String next) {
        field.build(tag);
        return new EncodedField(next);
    }

    public static FieldDescriptor applyTag(AlertDialogBuilder tag, fields.EncodedField field) {
        return field.build(tag);
    }
}
