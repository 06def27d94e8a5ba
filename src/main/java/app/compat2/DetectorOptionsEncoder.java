/*
 * Shared encoder whose static block builds two chained field descriptors, detectorOptions tagged 1
 * and errorCode tagged 2, and whose encode method validates the object and casts the context to
 * e_2.
 */
package app.compat2;

import d6.c_2;
import d6.d_2;
import d6.e_2;
import app.compat.AlertDialogBuilder;
import hashing.HashCombiner;
import validation.ObjectValidator;
import y.n1_2;

public final class DetectorOptionsEncoder implements d_2 {

   public static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

   // Builds the field descriptors, tagged 1 and 2 in order.
   static {
      n1_2 detectorOptions = c_2.a("detectorOptions");
      AlertDialogBuilder detectorOptionsTag = new AlertDialogBuilder(6);
      detectorOptionsTag.tag = 1;
      // The tag-1 builder goes in with the detectorOptions descriptor when chaining on errorCode,
      // which pairs that name with that tag.
      n1_2 errorCode = HashCombiner.chain(detectorOptionsTag, detectorOptions, "errorCode");
      AlertDialogBuilder errorCodeTag = new AlertDialogBuilder(6);
      errorCodeTag.tag = 2;
      HashCombiner.finish(errorCodeTag, errorCode);
   }

   @Override
   public final void a(Object obj, Object ctx) {
      ObjectValidator.validate(obj);
      e_2 objectEncoderContext = (e_2) ctx;
      // Encoding this type always throws.
      throw null;
   }
}
