/*
 * Shared encoder with the single descriptor useCases, so its static block skips chain and passes
 * the tag-1 builder straight to finish.
 */
package app.compat2;

import d6.c_2;
import d6.d_2;
import d6.e_2;
import app.compat.AlertDialogBuilder;
import hashing.HashCombiner;
import validation.ObjectValidator;
import y.n1_2;

public final class UseCasesEncoder implements d_2 {

   public static final UseCasesEncoder INSTANCE = new UseCasesEncoder();

   // Builds the field descriptor, tagged 1.
   static {
      n1_2 useCases = c_2.a("useCases");
      AlertDialogBuilder useCasesTag = new AlertDialogBuilder(6);
      useCasesTag.tag = 1;
      HashCombiner.finish(useCasesTag, useCases);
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
