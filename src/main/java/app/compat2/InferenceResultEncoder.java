/*
 * ObjectEncoder singleton whose static block chains five fields, errorCode, hasResult, isColdCall,
 * imageInfo and recognizerOptions, tagged 1 to 5 in that order. Each createField consumes the
 * previous builder and field; finishField ends the chain.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import d6.FieldDescriptor;
import d6.ObjectEncoder;
import d6.ObjectEncoderContext;
import encoding.EncodedField;
import helpers.HashCombiner;
import validation.ObjectValidator;

public final class InferenceResultEncoder implements ObjectEncoder {
    public static final InferenceResultEncoder INSTANCE = new InferenceResultEncoder();

    // Registers the field descriptors with their protobuf tags.
    static {
        EncodedField errorCodeField = FieldDescriptor.a("errorCode");
        AlertDialogBuilder errorCodeTag = new AlertDialogBuilder(6);
        errorCodeTag.tag = 1;
        // Each builder's tag applies to the field passed beside it, so inserting a field means
        // shifting the tags of everything after it.
        EncodedField hasResultField = HashCombiner.createField(errorCodeTag, errorCodeField, "hasResult");
        AlertDialogBuilder hasResultTag = new AlertDialogBuilder(6);
        hasResultTag.tag = 2;
        EncodedField isColdCallField = HashCombiner.createField(hasResultTag, hasResultField, "isColdCall");
        AlertDialogBuilder isColdCallTag = new AlertDialogBuilder(6);
        isColdCallTag.tag = 3;
        EncodedField imageInfoField = HashCombiner.createField(isColdCallTag, isColdCallField, "imageInfo");
        AlertDialogBuilder imageInfoTag = new AlertDialogBuilder(6);
        imageInfoTag.tag = 4;
        EncodedField recognizerOptionsField = HashCombiner.createField(imageInfoTag, imageInfoField, "recognizerOptions");
        AlertDialogBuilder recognizerOptionsTag = new AlertDialogBuilder(6);
        recognizerOptionsTag.tag = 5;
        HashCombiner.finishField(recognizerOptionsTag, recognizerOptionsField);
    }

    @Override
    public final void encode(Object object, Object param) {
        // checkNotNull sees the object first; the cast then requires an ObjectEncoderContext or
        // throws ClassCastException.
        ObjectValidator.checkNotNull(object);
        ObjectEncoderContext context = (ObjectEncoderContext) param;
        throw null;
    }
}
