/*
 * ObjectEncoder singleton describing a single field, errorCode, given tag 1; finishField closes
 * this one-entry chain in the static block.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import d6.FieldDescriptor;
import d6.ObjectEncoder;
import d6.ObjectEncoderContext;
import encoding.EncodedField;
import helpers.HashCombiner;
import validation.ObjectValidator;

public final class ErrorCodeEncoder2 implements ObjectEncoder {
    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();

    // Registers the field descriptors with their protobuf tags.
    static {
        EncodedField errorCodeField = FieldDescriptor.a("errorCode");
        AlertDialogBuilder errorCodeTag = new AlertDialogBuilder(6);
        errorCodeTag.tag = 1;
        HashCombiner.finishField(errorCodeTag, errorCodeField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The object is passed to ObjectValidator.checkNotNull, and the cast below rejects a
        // non-ObjectEncoderContext argument with ClassCastException.
        ObjectValidator.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
