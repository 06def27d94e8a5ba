/*
 * Shared encoder building two chained descriptors at class load, metric with tag 1 and result with
 * tag 2; encode validates the object and casts the context to e_2.
 */
package app.compat2;

import d6.c_2;
import d6.d_2;
import d6.e_2;
import app.compat.AlertDialogBuilder;
import hashing.HashCombiner;
import validation.ObjectValidator;
import y.n1_2;

public final class MetricEncoder implements d_2 {

   public static final MetricEncoder INSTANCE = new MetricEncoder();

   // Builds the field descriptors, tagged 1 and 2 in order.
   static {
      n1_2 metric = c_2.a("metric");
      AlertDialogBuilder metricTag = new AlertDialogBuilder(6);
      metricTag.tag = 1;
      // chain receives the metric descriptor with its tag-1 builder and the next name, and returns
      // the result descriptor.
      n1_2 result = HashCombiner.chain(metricTag, metric, "result");
      AlertDialogBuilder resultTag = new AlertDialogBuilder(6);
      resultTag.tag = 2;
      HashCombiner.finish(resultTag, result);
   }

   @Override
   public final void a(Object obj, Object ctx) {
      ObjectValidator.validate(obj);
      e_2 objectEncoderContext = (e_2) ctx;
      // Encoding this type always throws.
      throw null;
   }
}
