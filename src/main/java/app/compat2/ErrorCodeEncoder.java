/*
 * Singleton ValueEncoder whose static initializer declares one field, "errorCode". It tags that
 * field with 1 through an AlertDialogBuilder(6) descriptor handed to HashCombiner.applyTag.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;
import fields.EncodedField;
import support.HashCombiner;
import validation.ObjectValidator;

public final class ErrorCodeEncoder implements ValueEncoder {

        public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

        static {
            EncodedField errorCode = FieldSpec.builder("errorCode");
            AlertDialogBuilder tagBuilder = new AlertDialogBuilder(6);
            tagBuilder.tag = 1;
            HashCombiner.applyTag(tagBuilder, errorCode);
        }

        @Override
        public final void encode(Object obj, Object encoder) {
            // obj is checked by ObjectValidator first, and encoder must be an EncodingContext or
            // the cast throws ClassCastException.
            ObjectValidator.verify(obj);
            EncodingContext context = (EncodingContext) encoder;
            throw null;
        }
    }
