/*
 * ObjectEncoder singleton whose static block chains three fields, logEventKey, eventCount and
 * inferenceDurationStats, tagged 1 to 3. createField links each field to the next, and finishField
 * closes the last.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import d6.FieldDescriptor;
import d6.ObjectEncoder;
import d6.ObjectEncoderContext;
import encoding.EncodedField;
import helpers.HashCombiner;
import validation.ObjectValidator;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    // Registers the field descriptors with their protobuf tags.
    static {
        EncodedField logEventKeyField = FieldDescriptor.a("logEventKey");
        AlertDialogBuilder logEventKeyTag = new AlertDialogBuilder(6);
        logEventKeyTag.tag = 1;
        // The tag-1 builder and logEventKey field go in together; the returned eventCount field
        // takes the tag-2 builder next.
        EncodedField eventCountField = HashCombiner.createField(logEventKeyTag, logEventKeyField, "eventCount");
        AlertDialogBuilder eventCountTag = new AlertDialogBuilder(6);
        eventCountTag.tag = 2;
        EncodedField inferenceDurationStatsField = HashCombiner.createField(eventCountTag, eventCountField, "inferenceDurationStats");
        AlertDialogBuilder inferenceDurationStatsTag = new AlertDialogBuilder(6);
        inferenceDurationStatsTag.tag = 3;
        HashCombiner.finishField(inferenceDurationStatsTag, inferenceDurationStatsField);
    }

    @Override
    public final void encode(Object object, Object encoder) {
        // The object is handed to ObjectValidator.checkNotNull; the cast requires an
        // ObjectEncoderContext or throws ClassCastException.
        ObjectValidator.checkNotNull(object);
        ObjectEncoderContext context = (ObjectEncoderContext) encoder;
        throw null;
    }
}
