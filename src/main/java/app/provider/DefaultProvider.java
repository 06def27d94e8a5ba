package app.provider;

import mb.k_2;

import vb.d0_2;
import vb.e0_2;

/**
 * Each invoke builds a new d0_2 and e0_2; nothing is reused between calls.
 */
public final class DefaultProvider extends k_2 implements lb.a_2 {
   public static final DefaultProvider INSTANCE = new DefaultProvider(0);

   @Override
   public final Object invoke() {
      d0_2 config = new d0_2();
      return new e0_2(config);
   }

   public DefaultProvider(int arity) {
      super(arity);
   }
}
