/*
 * Singleton ObjectEncoder whose static block runs once when the class loads and numbers four
 * fields in order: imageFormat 1, originalImageSize 2, compressedImageSize 3 and isOdmlImage 4.
 */
package telemetry.proto;

import app.compat.AlertDialogBuilder;

import base.ObjectValidator;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import helpers.HashCombiner;

import fields.EncodedField;

public final class ImageFormatEncoder implements ObjectEncoder {
    public static final ImageFormatEncoder INSTANCE = new ImageFormatEncoder();

    @Override
    public final void encode(Object value, ObjectEncoderContext context) {
        ObjectValidator.validate(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;

        // Always fails.
        throw null;
    }

    static {
        EncodedField imageFormat = FieldDescriptor.of("imageFormat");
        AlertDialogBuilder b = new AlertDialogBuilder(7);
        b.fieldNumber = 1;
        // Each chain call attaches the current builder's number to the previous field and returns
        // the descriptor for the next name, so the order of these steps fixes the numbering;
        // adding a field in the middle shifts every number after it.
        EncodedField originalImageSize = HashCombiner.chain(b, imageFormat, "originalImageSize");

        AlertDialogBuilder t = new AlertDialogBuilder(7);
        t.fieldNumber = 2;
        EncodedField compressedImageSize = HashCombiner.chain(t, originalImageSize, "compressedImageSize");

        AlertDialogBuilder t2 = new AlertDialogBuilder(7);
        t2.fieldNumber = 3;
        EncodedField isOdmlImage = HashCombiner.chain(t2, compressedImageSize, "isOdmlImage");

        AlertDialogBuilder t3 = new AlertDialogBuilder(7);
        t3.fieldNumber = 4;
        // finish attaches the last number without starting a new field, which closes the sequence.
        HashCombiner.finish(t3, isOdmlImage);
    }
}
