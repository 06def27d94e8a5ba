/*
 * Singleton one-argument function that returns Boolean true for null input; FilteredSequence pairs
 * it with sendWhen false.
 */
package app.sequence;

import mb.k_2;

public final class IsNullPredicate extends k_2 implements lb.l_2 {
   public static final IsNullPredicate INSTANCE = new IsNullPredicate(1);

   @Override
   public final Object invoke(Object item) {
      return item == null;
   }

   public IsNullPredicate(int arity) {
      super(arity);
   }
}
