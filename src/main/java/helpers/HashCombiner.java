package helpers;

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

    public static EncodedField createField(AlertDialogBuilder tag, EncodedField field, String next) {
        field.build(tag);
        return new EncodedField(next);
    }

    public static FieldDescriptor finishField(AlertDialogBuilder tag, EncodedField field) {
        return field.build(tag);
    }

    public static fields.EncodedField chain(AlertDialogBuilder tag, fields.EncodedField field, String next) {
        field.build(tag);
        return new EncodedField(next);
    }

    public static FieldDescriptor finish(AlertDialogBuilder tag, fields.EncodedField field) {
        return field.build(tag);
    }
}
