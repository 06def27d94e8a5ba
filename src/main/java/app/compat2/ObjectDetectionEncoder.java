/*
 * ObjectEncoder singleton whose static block chains four fields, inferenceCommonLogEvent,
 * imageInfo, detectorOptions and objectInfos, tagged 1 to 4. Each createField joins the previous
 * builder and field to the next name; finishField closes the chain after objectInfos.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import d6.FieldDescriptor;
import d6.ObjectEncoder;
import d6.ObjectEncoderContext;
import encoding.EncodedField;
import helpers.HashCombiner;
import validation.ObjectValidator;

public final class ObjectDetectionEncoder implements ObjectEncoder {
    public static final ObjectDetectionEncoder INSTANCE = new ObjectDetectionEncoder();

    // Registers the field descriptors with their protobuf tags.
    static {
        EncodedField inferenceField = FieldDescriptor.a("inferenceCommonLogEvent");
        AlertDialogBuilder inferenceTag = new AlertDialogBuilder(6);
        inferenceTag.tag = 1;
        EncodedField imageInfoField = HashCombiner.createField(inferenceTag, inferenceField, "imageInfo");
        AlertDialogBuilder imageInfoTag = new AlertDialogBuilder(6);
        imageInfoTag.tag = 2;
        EncodedField detectorOptionsField = HashCombiner.createField(imageInfoTag, imageInfoField, "detectorOptions");
        AlertDialogBuilder detectorOptionsTag = new AlertDialogBuilder(6);
        detectorOptionsTag.tag = 3;
        // detectorOptions gets tag 3 here, and objectInfos is returned to receive tag 4 at
        // finishField.
        EncodedField objectInfosField = HashCombiner.createField(detectorOptionsTag, detectorOptionsField, "objectInfos");
        AlertDialogBuilder objectInfosTag = new AlertDialogBuilder(6);
        objectInfosTag.tag = 4;
        HashCombiner.finishField(objectInfosTag, objectInfosField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The object goes to ObjectValidator.checkNotNull; a second argument that is not an
        // ObjectEncoderContext fails the cast with ClassCastException.
        ObjectValidator.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
