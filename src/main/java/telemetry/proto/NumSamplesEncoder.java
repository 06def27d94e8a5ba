/*
 * Singleton ObjectEncoder whose static block runs once when the class loads and numbers three
 * fields in order: numSamples 1, errorCode 2 and metricResults 3.
 */
package telemetry.proto;

import app.compat.AlertDialogBuilder;

import base.ObjectValidator;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import helpers.HashCombiner;

import fields.EncodedField;

public final class NumSamplesEncoder implements ObjectEncoder {
    public static final NumSamplesEncoder INSTANCE = new NumSamplesEncoder();

    @Override
    public final void encode(Object value, ObjectEncoderContext context) {
        ObjectValidator.validate(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;

        // Always fails.
        throw null;
    }

    static {
        EncodedField numSamples = FieldDescriptor.of("numSamples");
        AlertDialogBuilder b = new AlertDialogBuilder(7);
        b.fieldNumber = 1;
        // Each chain step closes the previous field with this builder's number and opens the next
        // one by name, so reordering these steps renumbers the fields.
        EncodedField errorCode = HashCombiner.chain(b, numSamples, "errorCode");

        AlertDialogBuilder t = new AlertDialogBuilder(7);
        t.fieldNumber = 2;
        EncodedField metricResults = HashCombiner.chain(t, errorCode, "metricResults");

        AlertDialogBuilder t2 = new AlertDialogBuilder(7);
        t2.fieldNumber = 3;
        // finish closes metricResults with number 3 without opening another field.
        HashCombiner.finish(t2, metricResults);
    }
}
