/*
 * ObjectEncoder singleton whose static block builds a chain of four field descriptors, cameraId,
 * physicalCameraIds, deviceModel and enableMlDenoiser, tagged 1 to 4. Each createField call takes
 * the builder tagged for the previous field, plus that field, and returns the next named field;
 * finishField closes the chain.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import d6.FieldDescriptor;
import d6.ObjectEncoder;
import d6.ObjectEncoderContext;
import encoding.EncodedField;
import helpers.HashCombiner;
import validation.ObjectValidator;

public final class CameraInfoEncoder implements ObjectEncoder {
    public static final CameraInfoEncoder INSTANCE = new CameraInfoEncoder();

    static {
        // cameraId (tag 1)
        EncodedField cameraIdField = FieldDescriptor.a("cameraId");
        AlertDialogBuilder cameraIdBuilder = new AlertDialogBuilder(6);
        // A tag set on a builder belongs to the field passed beside it in the next createField or
        // finishField call, so names and tags must stay in step.
        cameraIdBuilder.tag = 1;

        // physicalCameraIds (tag 2)
        EncodedField physicalCameraIdsField = HashCombiner.createField(cameraIdBuilder, cameraIdField, "physicalCameraIds");
        AlertDialogBuilder physicalCameraIdsBuilder = new AlertDialogBuilder(6);
        physicalCameraIdsBuilder.tag = 2;

        // deviceModel (tag 3)
        EncodedField deviceModelField = HashCombiner.createField(physicalCameraIdsBuilder, physicalCameraIdsField, "deviceModel");
        AlertDialogBuilder deviceModelBuilder = new AlertDialogBuilder(6);
        deviceModelBuilder.tag = 3;

        // enableMlDenoiser (tag 4)
        EncodedField enableMlDenoiserField = HashCombiner.createField(deviceModelBuilder, deviceModelField, "enableMlDenoiser");
        AlertDialogBuilder enableMlDenoiserBuilder = new AlertDialogBuilder(6);
        enableMlDenoiserBuilder.tag = 4;
        HashCombiner.finishField(enableMlDenoiserBuilder, enableMlDenoiserField);
    }

    @Override
    public final void encode(Object object, Object encoder) {
        ObjectValidator.checkNotNull(object);
        // Any second argument that is not an ObjectEncoderContext fails this cast with
        // ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) encoder;
        throw null;
    }
}
