/*
 * Shared encoder that builds three chained field descriptors, inferenceCommonLogEvent, imageInfo
 * and detectorOptions, tagged 1 to 3 when the class loads; its encode method validates the object
 * and casts the context to e_2.
 */
package app.compat2;

import d6.c_2;
import d6.d_2;
import d6.e_2;
import app.compat.AlertDialogBuilder;
import hashing.HashCombiner;
import validation.ObjectValidator;
import y.n1_2;

public final class InferenceCommonEventEncoder2 implements d_2 {

   public static final InferenceCommonEventEncoder2 INSTANCE = new InferenceCommonEventEncoder2();

   // Builds the field descriptors, tagged 1 to 3 in order.
   static {
      // The local is named commonLogEvent, but the field name string passed here is
      // inferenceCommonLogEvent.
      n1_2 commonLogEvent = c_2.a("inferenceCommonLogEvent");
      AlertDialogBuilder commonLogEventTag = new AlertDialogBuilder(6);
      commonLogEventTag.tag = 1;
      n1_2 imageInfo = HashCombiner.chain(commonLogEventTag, commonLogEvent, "imageInfo");
      AlertDialogBuilder imageInfoTag = new AlertDialogBuilder(6);
      imageInfoTag.tag = 2;
      n1_2 detectorOptions = HashCombiner.chain(imageInfoTag, imageInfo, "detectorOptions");
      AlertDialogBuilder detectorOptionsTag = new AlertDialogBuilder(6);
      detectorOptionsTag.tag = 3;
      HashCombiner.finish(detectorOptionsTag, detectorOptions);
   }

   @Override
   public final void a(Object obj, Object ctx) {
      ObjectValidator.validate(obj);
      // The cast throws ClassCastException when the context is not an e_2.
      e_2 objectEncoderContext = (e_2) ctx;
      // Encoding this type always throws.
      throw null;
   }
}
