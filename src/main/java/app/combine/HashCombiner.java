package app.combine;

import app.compat.AlertDialogBuilder;
import app.fields.EncodedField;
import com.google.firebase.encoders.FieldDescriptor;

/**
 * Tags the fields of an encoder one after the other: each step builds the field before with its
 * tag and starts the next one.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    public static EncodedField appendField(AlertDialogBuilder tag, EncodedField field, String next) {
        field.build(tag);
        return new EncodedField(next);
    }

    public static FieldDescriptor finishField(AlertDialogBuilder tag, EncodedField field) {
        return field.build(tag);
    }
}
