/*
 * Stores a source and a function and hands out a new iterator on each iterator() call. The source
 * field is an Object because the generating constructor stores the u0_2 built from a seed rather
 * than a Sequence.
 */
package app.sequence;

import androidx.lifecycle.u0_2;

import java.util.Iterator;

// Mode 0 takes elements while the function holds, mode 1 maps them, mode 2 generates them from a seed.
public final class TransformedSequence implements Sequence {
   public final int mode;
   public final Object sequence;
   public final lb.l_2 transformer;

   public TransformedSequence(Sequence sequence, lb.l_2 transformer, int mode) {
      this.mode = mode;
      // Both branches assign the same fields, so mode affects only iterator().
      if (mode != 1) {
         this.sequence = sequence;
         this.transformer = transformer;
         return;
      }
      this.sequence = sequence;
      this.transformer = transformer;
   }

   @Override
   public final Iterator iterator() {
      switch (mode) {
         case 0:
            return new FilterIterator(this);
         case 1:
            return new TransformedIterator(this);
         // Any mode other than 0 or 1, including one passed to the first constructor, gets a
         // GeneratorIterator.
         default:
            return new GeneratorIterator(this);
      }
   }

   /**
    * Used by generateSequence with the u0_2 built from a non-null seed.
    */
   public TransformedSequence(u0_2 seedFunction, lb.l_2 nextFunction) {
      mode = 2;
      this.sequence = seedFunction;
      this.transformer = nextFunction;
   }
}
