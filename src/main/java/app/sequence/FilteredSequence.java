/*
 * Sequence that lazily keeps those elements of a TransformedSequence for which the predicate's
 * result equals sendWhen.
 */
package app.sequence;

import java.util.Iterator;

public final class FilteredSequence implements Sequence {
   public final Sequence sequence;
   public final boolean sendWhen;
   public final lb.l_2 predicate;

   // Keeps the elements that are not null.
   public FilteredSequence(TransformedSequence sequence) {
      IsNullPredicate predicate = IsNullPredicate.INSTANCE;
      this.sequence = sequence;
      sendWhen = false;
      this.predicate = predicate;
   }

   @Override
   public final Iterator iterator() {
      // Each call starts a new pass with its own FilterIterator and lookahead state.
      return new FilterIterator(this);
   }
}
