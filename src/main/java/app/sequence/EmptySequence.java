/*
 * Singleton sequence whose iterator is always the shared n_2.a; generateSequence returns it for a
 * null seed.
 */
package app.sequence;

import cb.n_2;

import java.util.Iterator;

public final class EmptySequence implements Sequence {
   public static final EmptySequence INSTANCE = new EmptySequence();

   @Override
   public final Iterator iterator() {
      return n_2.a;
   }
}
