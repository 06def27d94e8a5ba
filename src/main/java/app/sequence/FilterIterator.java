/*
 * Lazy iterator that looks ahead at most one element. hasNext computes the next item once and
 * caches it in nextItem, and next hands it out and resets the state, so repeated hasNext calls
 * never advance the source. Filter mode skips source elements until the predicate's result equals
 * sendWhen. Take-while mode ends for good at the first element that fails the function. Once the
 * state reaches 0 it is never recomputed, and remove always throws.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Mode 0 filters a FilteredSequence, mode 1 takes elements of a TransformedSequence while its function holds.
public final class FilterIterator implements Iterator, nb.a_2 {
   /**
    * Cleared in next, so the iterator keeps no reference to an element it has handed out.
    */
   public Object nextItem;
   public final int mode;
   public final Sequence sequence;
   /**
    * The source iterator is taken once, in the constructor, and shared by all lookahead calls.
    */
   public final Iterator iterator;
   // -1: not computed yet, 0: exhausted, 1: nextItem is ready
   public int nextState;

   public FilterIterator(FilteredSequence sequence) {
      mode = 0;
      this.sequence = sequence;
      iterator = sequence.sequence.iterator();
      nextState = -1;
   }

   public final void findNextMatching() {
      while (true) {
         Iterator iterator = this.iterator;
         if (!iterator.hasNext()) {
            break;
         }
         Object item = iterator.next();
         FilteredSequence filtered = (FilteredSequence) this.sequence;
         // Example: with IsNullPredicate and sendWhen false, the source a, null, b yields a and
         // then b; null gives true, which differs from false, so it is skipped.
         if (((Boolean) filtered.predicate.invoke(item)).booleanValue() == filtered.sendWhen) {
            nextItem = item;
            nextState = 1;
            return;
         }
      }
      // Reached only when the source runs out.
      nextState = 0;
   }

   public final void takeNextWhile() {
      Iterator iterator = this.iterator;
      if (iterator.hasNext()) {
         Object item = iterator.next();
         // Example: with the function x < 3 over 1, 2, 5, 1, the iterator yields 1 and 2 and then
         // ends; 5 is consumed from the source, and the last 1 is never read.
         if ((Boolean) ((TransformedSequence) sequence).transformer.invoke(item)) {
            nextState = 1;
            nextItem = item;
            return;
         }
      }
      nextState = 0;
   }

   @Override
   public final boolean hasNext() {
      switch (mode) {
         case 0:
            if (nextState == -1) {
               findNextMatching();
            }
            return nextState == 1;
         default:
            if (nextState == -1) {
               takeNextWhile();
            }
            return nextState == 1;
      }
   }

   @Override
   public final Object next() {
      switch (mode) {
         case 0: {
            // next works without a prior hasNext, because it computes the lookahead itself.
            if (nextState == -1) {
               findNextMatching();
            }
            if (nextState == 0) {
               throw new NoSuchElementException();
            }
            Object item = this.nextItem;
            this.nextItem = null;
            nextState = -1;
            return item;
         }
         default: {
            if (nextState == -1) {
               takeNextWhile();
            }
            if (nextState == 0) {
               throw new NoSuchElementException();
            }
            Object item = this.nextItem;
            this.nextItem = null;
            nextState = -1;
            return item;
         }
      }
   }

   @Override
   public final void remove() {
      switch (mode) {
         case 0:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }

   /**
    * Take-while mode serves TransformedSequence mode 0; the cast means the parent's source must be
    * a Sequence.
    */
   public FilterIterator(TransformedSequence sequence) {
      mode = 1;
      this.sequence = sequence;
      iterator = ((Sequence) sequence.sequence).iterator();
      nextState = -1;
   }
}
