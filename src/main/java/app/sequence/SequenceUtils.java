/*
 * Collects every element of a sequence into an ArrayList in iteration order and returns what
 * s0_2.X gives for that list.
 */
package app.sequence;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends SequenceBuilders {
   public static List toList(Sequence sequence) {
      ArrayList list = new ArrayList<>();
      Iterator iterator = sequence.iterator();

      // Drains the whole sequence, so an endless sequence never returns.
      while (iterator.hasNext()) {
         Object item = iterator.next();
         list.add(item);
      }

      return s0_2.X(list);
   }
}
