/*
 * Static helpers that build a sequence from an iterator, or from a seed and a next-value function.
 */
package app.sequence;

import androidx.lifecycle.u0_2;

import j1.f1_2;

import java.util.Iterator;

import app.compat2.z1_2;

public abstract class SequenceBuilders extends z1_2 {
   public static Sequence asSequence(Iterator iterator) {
      f1_2 source = new f1_2(iterator, 3);
      Sequence sequence = source;
      // The f1_2 is returned as it is if it already is a ConstrainedSequence; otherwise it is
      // wrapped in one.
      return !(sequence instanceof ConstrainedSequence) ? new ConstrainedSequence(source) : sequence;
   }

   public static Sequence generateSequence(Object seed, lb.l_2 nextFunction) {
      // A null seed gives EmptySequence.INSTANCE and nextFunction is never called; otherwise a
      // mode 2 TransformedSequence is built from a u0_2 holding the seed.
      return seed == null ? EmptySequence.INSTANCE : new TransformedSequence(new u0_2(seed, 5), nextFunction);
   }
}
