/*
 * Object encoder singleton for inference statistics whose static block pairs three names with
 * tags: logEventKey with 1, eventCount with 2 and inferenceDurationStats with 3. Each builder is
 * passed alongside the field made just before it, and appendField yields the next field from the
 * following name. finishField closes the chain with the third builder.
 */
package app.compat2;

import app.combine.HashCombiner;
import app.compat.AlertDialogBuilder;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.fields.EncodedField;
import app.support.ObjectValidator;

public final class InferenceStatsEncoder implements ObjectEncoder {

    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    static {
        EncodedField field = FieldDescriptor.create("logEventKey");
        AlertDialogBuilder first = new AlertDialogBuilder(6);
        first.tag = 1;

        field = HashCombiner.appendField(first, field, "eventCount");
        AlertDialogBuilder second = new AlertDialogBuilder(6);
        second.tag = 2;

        field = HashCombiner.appendField(second, field, "inferenceDurationStats");
        AlertDialogBuilder third = new AlertDialogBuilder(6);
        third.tag = 3;

        HashCombiner.finishField(third, field);
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectValidator.validate(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
