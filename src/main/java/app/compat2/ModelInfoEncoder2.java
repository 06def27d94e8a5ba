/*
 * ObjectEncoder singleton whose static block chains modelType, isSuccessful and modelName under
 * tags 1 to 3. Each createField takes the prior builder and field, and finishField closes the
 * chain.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import d6.FieldDescriptor;
import d6.ObjectEncoder;
import d6.ObjectEncoderContext;
import encoding.EncodedField;
import helpers.HashCombiner;
import validation.ObjectValidator;

public final class ModelInfoEncoder2 implements ObjectEncoder {
    public static final ModelInfoEncoder2 INSTANCE = new ModelInfoEncoder2();

    // Registers the field descriptors with their protobuf tags.
    static {
        EncodedField modelTypeField = FieldDescriptor.a("modelType");
        AlertDialogBuilder builder = new AlertDialogBuilder(6);
        builder.tag = 1;
        // Tag 1 belongs to modelType, passed here with its builder; the call returns the
        // isSuccessful field.
        EncodedField isSuccessfulField = HashCombiner.createField(builder, modelTypeField, "isSuccessful");
        AlertDialogBuilder builder2 = new AlertDialogBuilder(6);
        builder2.tag = 2;
        EncodedField modelNameField = HashCombiner.createField(builder2, isSuccessfulField, "modelName");
        AlertDialogBuilder builder3 = new AlertDialogBuilder(6);
        builder3.tag = 3;
        HashCombiner.finishField(builder3, modelNameField);
    }

    @Override
    public final void encode(Object object, Object encoder) {
        // ObjectValidator.checkNotNull receives the object; the cast fails with ClassCastException
        // unless the second argument is an ObjectEncoderContext.
        ObjectValidator.checkNotNull(object);
        ObjectEncoderContext context = (ObjectEncoderContext) encoder;
        throw null;
    }
}
