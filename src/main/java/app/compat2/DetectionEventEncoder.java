/*
 * Provides one shared encoder that, when the class loads, builds four chained field descriptors
 * named durationMs, detectorOptions, eventType and errorCode, then on each encode call validates
 * the object and casts the context to e_2.
 */
package app.compat2;

import d6.c_2;
import d6.d_2;
import d6.e_2;
import app.compat.AlertDialogBuilder;
import hashing.HashCombiner;
import validation.ObjectValidator;
import y.n1_2;

public final class DetectionEventEncoder implements d_2 {

   /**
    * Shared instance; the class has no other fields, so one object serves every caller.
    */
   public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

   // Builds the field descriptors, tagged 1 to 4 in order.
   static {
      n1_2 durationMs = c_2.a("durationMs");
      AlertDialogBuilder durationMsTag = new AlertDialogBuilder(6);
      durationMsTag.tag = 1;
      // Each chain call takes the previous tag and descriptor plus the next name, so the steps
      // must run in this order for each name to keep its tag.
      n1_2 detectorOptions = HashCombiner.chain(durationMsTag, durationMs, "detectorOptions");
      AlertDialogBuilder detectorOptionsTag = new AlertDialogBuilder(6);
      detectorOptionsTag.tag = 2;
      n1_2 eventType = HashCombiner.chain(detectorOptionsTag, detectorOptions, "eventType");
      AlertDialogBuilder eventTypeTag = new AlertDialogBuilder(6);
      eventTypeTag.tag = 3;
      n1_2 errorCode = HashCombiner.chain(eventTypeTag, eventType, "errorCode");
      AlertDialogBuilder errorCodeTag = new AlertDialogBuilder(6);
      errorCodeTag.tag = 4;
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
