/*
 * Singleton ObjectEncoder for a message with the single field errorCode. Its static block runs
 * once when the class loads and, through HashCombiner.finish, gives that field number 1.
 */
package telemetry.proto;

import app.compat.AlertDialogBuilder;

import base.ObjectValidator;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import helpers.HashCombiner;

import fields.EncodedField;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    @Override
    public final void encode(Object value, ObjectEncoderContext context) {
        // The value goes through ObjectValidator.validate before the context is cast.
        ObjectValidator.validate(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;

        // Always fails.
        throw null;
    }

    static {
        EncodedField errorCode = FieldDescriptor.of("errorCode");
        // Field numbers are set on a fresh builder for each field, starting at 1.
        AlertDialogBuilder b = new AlertDialogBuilder(7);
        b.fieldNumber = 1;
        HashCombiner.finish(b, errorCode);
    }
}
