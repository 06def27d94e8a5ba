/*
 * Mapping iterator for a TransformedSequence: each next pulls one source element and returns the
 * transformer's result for it.
 */
package app.sequence;

import java.util.Iterator;

public final class TransformedIterator implements Iterator, nb.a_2 {
   public final TransformedSequence parent;
   public final Iterator iterator;

   public TransformedIterator(TransformedSequence parent) {
      this.parent = parent;
      // Casts the parent's source to Sequence, so parents in generating mode do not fit here.
      this.iterator = ((Sequence) parent.sequence).iterator();
   }

   @Override
   public final boolean hasNext() {
      // Delegating hasNext keeps the element count of the source; the transformer runs only inside
      // next.
      return this.iterator.hasNext();
   }

   @Override
   public final Object next() {
      return this.parent.transformer.invoke(this.iterator.next());
   }

   @Override
   public final void remove() {
      // Elements cannot be removed through this iterator.
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
