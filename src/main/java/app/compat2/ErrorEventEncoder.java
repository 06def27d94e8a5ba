/*
 * Object encoder singleton whose static block builds one field descriptor, "errorCode", and passes
 * it with an AlertDialogBuilder of tag 1 to HashCombiner.finishField.
 */
package app.compat2;

import app.combine.HashCombiner;
import app.compat.AlertDialogBuilder;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.fields.EncodedField;
import app.support.ObjectValidator;

public final class ErrorEventEncoder implements ObjectEncoder {

    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    static {
        EncodedField field = FieldDescriptor.create("errorCode");
        AlertDialogBuilder first = new AlertDialogBuilder(6);
        first.tag = 1;

        HashCombiner.finishField(first, field);
    }

    @Override
    public final void encode(Object value, Object context) {
        // Validation runs before the cast, so a context that is not an ObjectEncoderContext fails
        // with ClassCastException only after the value has passed.
        ObjectValidator.validate(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
