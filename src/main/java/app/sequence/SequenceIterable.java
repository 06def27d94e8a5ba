/*
 * Adapts a Sequence to Iterable for for-each loops, with each iterator() call delegated to the
 * sequence.
 */
package app.sequence;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, nb.a_2 {
   public final Sequence sequence;

   public SequenceIterable(Sequence sequence) {
      this.sequence = sequence;
   }

   @Override
   public final Iterator iterator() {
      return this.sequence.iterator();
   }
}
