/*
 * Shared encoder that, when the class loads, chains descriptors for logEventKey, eventCount and
 * inferenceDurationStats with tags 1, 2 and 3; each encode call validates the object and casts the
 * context to e_2.
 */
package app.compat2;

import d6.c_2;
import d6.d_2;
import d6.e_2;
import app.compat.AlertDialogBuilder;
import hashing.HashCombiner;
import validation.ObjectValidator;
import y.n1_2;

public final class InferenceLogEventEncoder implements d_2 {

   public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

   // Builds the field descriptors, tagged 1 to 3 in order.
   static {
      n1_2 logEventKey = c_2.a("logEventKey");
      AlertDialogBuilder logEventKeyTag = new AlertDialogBuilder(6);
      logEventKeyTag.tag = 1;
      // Each chain step receives the tag built just before it, so eventCount is reached only after
      // logEventKey carries tag 1.
      n1_2 eventCount = HashCombiner.chain(logEventKeyTag, logEventKey, "eventCount");
      AlertDialogBuilder eventCountTag = new AlertDialogBuilder(6);
      eventCountTag.tag = 2;
      n1_2 inferenceDurationStats = HashCombiner.chain(eventCountTag, eventCount, "inferenceDurationStats");
      AlertDialogBuilder inferenceDurationStatsTag = new AlertDialogBuilder(6);
      inferenceDurationStatsTag.tag = 3;
      HashCombiner.finish(inferenceDurationStatsTag, inferenceDurationStats);
   }

   @Override
   public final void a(Object obj, Object ctx) {
      ObjectValidator.validate(obj);
      e_2 objectEncoderContext = (e_2) ctx;
      // Encoding this type always throws.
      throw null;
   }
}
