/*
 * Singleton ValueEncoder describing a language pair: "sourceLanguage" with tag 1, then
 * "targetLanguage" with tag 2.
 */
package app.compat2;

import app.compat.AlertDialogBuilder;
import encoding.EncodingContext;
import encoding.FieldSpec;
import encoding.ValueEncoder;
import fields.EncodedField;
import support.HashCombiner;
import validation.ObjectValidator;

public final class LanguagePairEncoder implements ValueEncoder {

    public static final LanguagePairEncoder INSTANCE;

    static {
        INSTANCE = new LanguagePairEncoder();

        EncodedField sourceLanguage = FieldSpec.builder("sourceLanguage");
        AlertDialogBuilder language = new AlertDialogBuilder(6);
        language.tag = 1;
        // The field returned for "targetLanguage" receives tag 2 below, matching its position
        // after sourceLanguage.
        EncodedField targetLanguage = HashCombiner.tagAndNext(language, sourceLanguage, "targetLanguage");

        AlertDialogBuilder i = new AlertDialogBuilder(6);
        i.tag = 2;
        HashCombiner.applyTag(i, targetLanguage);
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
