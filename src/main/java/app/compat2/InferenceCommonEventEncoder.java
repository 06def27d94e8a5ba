/*
 * Object encoder singleton for an inference common event whose static block chains five field
 * names through HashCombiner. Each appendField call takes the previous AlertDialogBuilder, the
 * current field and the next name, and returns the field the next step uses. Tags rise from 1 to 5
 * in name order, and the fifth builder goes to finishField.
 */
package app.compat2;

import app.combine.HashCombiner;
import app.compat.AlertDialogBuilder;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.fields.EncodedField;
import app.support.ObjectValidator;

public final class InferenceCommonEventEncoder implements ObjectEncoder {

    public static final InferenceCommonEventEncoder INSTANCE = new InferenceCommonEventEncoder();

    static {
        // The chain order fixes the pairing: builder n is passed alongside the field created for
        // the n-th name, so inferenceCommonLogEvent pairs with tag 1 and imageInfo with tag 5.
        EncodedField field = FieldDescriptor.create("inferenceCommonLogEvent");
        AlertDialogBuilder first = new AlertDialogBuilder(6);
        first.tag = 1;

        field = HashCombiner.appendField(first, field, "options");
        AlertDialogBuilder second = new AlertDialogBuilder(6);
        second.tag = 2;

        field = HashCombiner.appendField(second, field, "modelInitializationMs");
        AlertDialogBuilder third = new AlertDialogBuilder(6);
        third.tag = 3;

        field = HashCombiner.appendField(third, field, "confidenceThreshold");
        AlertDialogBuilder fourth = new AlertDialogBuilder(6);
        fourth.tag = 4;

        field = HashCombiner.appendField(fourth, field, "imageInfo");
        AlertDialogBuilder fifth = new AlertDialogBuilder(6);
        fifth.tag = 5;

        HashCombiner.finishField(fifth, field);
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectValidator.validate(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
