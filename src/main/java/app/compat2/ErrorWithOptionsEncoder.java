/*
 * Singleton ValueEncoder describing two fields in declaration order: "errorCode" with tag 1, then
 * "options" with tag 2.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;
import fields.EncodedField;
import support.HashCombiner;
import validation.ObjectValidator;

public final class ErrorWithOptionsEncoder implements ValueEncoder {

        public static final ErrorWithOptionsEncoder INSTANCE = new ErrorWithOptionsEncoder();

        static {
            EncodedField errorCode = FieldSpec.builder("errorCode");
            AlertDialogBuilder language = new AlertDialogBuilder(6);
            language.tag = 1;
            // The field obtained here for the "options" name is the one given tag 2 below, so tags
            // follow the order the fields are declared.
            EncodedField options = HashCombiner.tagAndNext(language, errorCode, "options");

            AlertDialogBuilder Code = new AlertDialogBuilder(6);
            Code.tag = 2;
            HashCombiner.applyTag(Code, options);
        }
        @Override
        public final void encode(Object obj, Object encoder) {

            // obj is validated first, and encoder must be an EncodingContext or the cast throws
            // ClassCastException.
            ObjectValidator.verify(obj);
            EncodingContext context = (EncodingContext) encoder;
            throw null;
        }
    }
