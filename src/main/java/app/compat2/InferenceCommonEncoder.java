/*
 * ObjectEncoder singleton whose static block declares two fields, inferenceCommonLogEvent under
 * tag 1 and imageInfo under tag 2. createField links the first to the second, and finishField
 * closes the chain.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import d6.FieldDescriptor;
import d6.ObjectEncoder;
import d6.ObjectEncoderContext;
import encoding.EncodedField;
import helpers.HashCombiner;
import validation.ObjectValidator;

public final class InferenceCommonEncoder implements ObjectEncoder {
    public static final InferenceCommonEncoder INSTANCE = new InferenceCommonEncoder();

    // Registers the field descriptors with their protobuf tags.
    static {
        EncodedField inferenceField = FieldDescriptor.a("inferenceCommonLogEvent");
        AlertDialogBuilder inferenceTag = new AlertDialogBuilder(6);
        inferenceTag.tag = 1;
        // Pairs the tag-1 builder with the first field and yields the imageInfo field, which gets
        // tag 2 at finishField.
        EncodedField imageInfoField = HashCombiner.createField(inferenceTag, inferenceField, "imageInfo");
        AlertDialogBuilder imageInfoTag = new AlertDialogBuilder(6);
        imageInfoTag.tag = 2;
        HashCombiner.finishField(imageInfoTag, imageInfoField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ObjectValidator.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
