/*
 * ObjectEncoder singleton whose static block declares language under tag 1 and errorCode under tag
 * 2, linked by createField and closed by finishField.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import d6.FieldDescriptor;
import d6.ObjectEncoder;
import d6.ObjectEncoderContext;
import encoding.EncodedField;
import helpers.HashCombiner;
import validation.ObjectValidator;

public final class LanguageEncoder implements ObjectEncoder {
    public static final LanguageEncoder INSTANCE = new LanguageEncoder();

    // Registers the field descriptors with their protobuf tags.
    static {
        EncodedField field = FieldDescriptor.a("language");
        AlertDialogBuilder builder = new AlertDialogBuilder(6);
        builder.tag = 1;
        EncodedField errorCodeField = HashCombiner.createField(builder, field, "errorCode");
        AlertDialogBuilder builder2 = new AlertDialogBuilder(6);
        builder2.tag = 2;
        HashCombiner.finishField(builder2, errorCodeField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The object goes through ObjectValidator.checkNotNull; a second argument of any other
        // type fails the ObjectEncoderContext cast with ClassCastException.
        ObjectValidator.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
