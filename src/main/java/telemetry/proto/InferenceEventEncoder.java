/*
 * Singleton ObjectEncoder whose static block runs once when the class loads and numbers three
 * fields in order: inferenceCommonLogEvent 1, imageInfo 2 and detectorOptions 3.
 */
package telemetry.proto;

import app.compat.AlertDialogBuilder;

import base.ObjectValidator;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import helpers.HashCombiner;

import fields.EncodedField;

public final class InferenceEventEncoder implements ObjectEncoder {
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    @Override
    public final void encode(Object value, ObjectEncoderContext context) {
        ObjectValidator.validate(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;

        // Always fails.
        throw null;
    }

    static {
        EncodedField inferenceCommonLogEvent = FieldDescriptor.of("inferenceCommonLogEvent");
        AlertDialogBuilder b = new AlertDialogBuilder(7);
        b.fieldNumber = 1;
        // chain gives the previous field this builder's number and returns the descriptor for the
        // next name, so the order of these calls fixes the numbering.
        EncodedField imageInfo = HashCombiner.chain(b, inferenceCommonLogEvent, "imageInfo");

        AlertDialogBuilder t = new AlertDialogBuilder(7);
        t.fieldNumber = 2;
        EncodedField detectorOptions = HashCombiner.chain(t, imageInfo, "detectorOptions");

        AlertDialogBuilder t2 = new AlertDialogBuilder(7);
        t2.fieldNumber = 3;
        // finish gives the last field its number and ends the chain.
        HashCombiner.finish(t2, detectorOptions);
    }
}
