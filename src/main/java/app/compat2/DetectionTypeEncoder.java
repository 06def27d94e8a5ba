/*
 * ObjectEncoder singleton whose static block declares one field, detectionType, under tag 1 and
 * closes it with finishField.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import d6.FieldDescriptor;
import d6.ObjectEncoder;
import d6.ObjectEncoderContext;
import encoding.EncodedField;
import helpers.HashCombiner;
import validation.ObjectValidator;

public final class DetectionTypeEncoder implements ObjectEncoder {
    public static final DetectionTypeEncoder INSTANCE = new DetectionTypeEncoder();

    // Registers the field descriptors with their protobuf tags.
    static {
        EncodedField detectionTypeField = FieldDescriptor.a("detectionType");
        AlertDialogBuilder detectionTypeTag = new AlertDialogBuilder(6);
        detectionTypeTag.tag = 1;
        HashCombiner.finishField(detectionTypeTag, detectionTypeField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The object goes to ObjectValidator.checkNotNull first; the cast below makes any second
        // argument other than an ObjectEncoderContext fail with ClassCastException.
        ObjectValidator.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
