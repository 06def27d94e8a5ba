/*
 * Shared encoder whose static block chains nine field descriptors, from name through
 * isManifestModel, each paired with the tag matching its position; encode validates the object and
 * casts the context to e_2.
 */
package app.compat2;

import d6.c_2;
import d6.d_2;
import d6.e_2;
import app.compat.AlertDialogBuilder;
import hashing.HashCombiner;
import validation.ObjectValidator;
import y.n1_2;

public final class ModelInfoEncoder implements d_2 {

   public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

   // Builds the field descriptors, tagged 1 to 9 in order.
   static {
      // Each step creates a builder, sets its tag, and passes it to chain with the current
      // descriptor and the next name, so field n ends up paired with tag n; for example size is
      // reached after modelType carries tag 6, and size itself gets tag 7.
      n1_2 name = c_2.a("name");
      AlertDialogBuilder nameTag = new AlertDialogBuilder(6);
      nameTag.tag = 1;
      n1_2 version = HashCombiner.chain(nameTag, name, "version");
      AlertDialogBuilder versionTag = new AlertDialogBuilder(6);
      versionTag.tag = 2;
      n1_2 source = HashCombiner.chain(versionTag, version, "source");
      AlertDialogBuilder sourceTag = new AlertDialogBuilder(6);
      sourceTag.tag = 3;
      n1_2 uri = HashCombiner.chain(sourceTag, source, "uri");
      AlertDialogBuilder uriTag = new AlertDialogBuilder(6);
      uriTag.tag = 4;
      n1_2 hash = HashCombiner.chain(uriTag, uri, "hash");
      AlertDialogBuilder hashTag = new AlertDialogBuilder(6);
      hashTag.tag = 5;
      n1_2 modelType = HashCombiner.chain(hashTag, hash, "modelType");
      AlertDialogBuilder modelTypeTag = new AlertDialogBuilder(6);
      modelTypeTag.tag = 6;
      n1_2 size = HashCombiner.chain(modelTypeTag, modelType, "size");
      AlertDialogBuilder sizeTag = new AlertDialogBuilder(6);
      sizeTag.tag = 7;
      n1_2 hasLabelMap = HashCombiner.chain(sizeTag, size, "hasLabelMap");
      AlertDialogBuilder hasLabelMapTag = new AlertDialogBuilder(6);
      hasLabelMapTag.tag = 8;
      n1_2 isManifestModel = HashCombiner.chain(hasLabelMapTag, hasLabelMap, "isManifestModel");
      AlertDialogBuilder isManifestModelTag = new AlertDialogBuilder(6);
      isManifestModelTag.tag = 9;
      // finish closes the chain with the last pair, isManifestModel and tag 9, and its result is
      // not kept.
      HashCombiner.finish(isManifestModelTag, isManifestModel);
   }

   @Override
   public final void a(Object obj, Object ctx) {
      ObjectValidator.validate(obj);
      e_2 objectEncoderContext = (e_2) ctx;
      // Encoding this type always throws.
      throw null;
   }
}
