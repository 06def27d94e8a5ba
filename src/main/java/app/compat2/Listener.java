/*
 * Abstract callback set of comparisons over h_2, d_2 and g_2 values plus merge, thread-binding and
 * state hooks; only onRangeChanged has a body.
 */
package app.compat2;

import app.coupons.CouponListQuery;
import util.future.d_2;
import util.future.g_2;
import util.future.h_2;

public abstract class Listener {

   /**
    * Does nothing by default, so subclasses override it only when they must react to range
    * changes.
    */
   public void onRangeChanged(int first, int second) {
   }

   public abstract boolean isBefore(int first, int second);

   public abstract boolean isAfter(int startIndex, int endIndex);

   public abstract boolean compareNumbers(h_2 obj, d_2 currentItem, d_2 newItem);

   public abstract boolean compareValues(h_2 obj, Object currentSuggestion, Object newSuggestion);

   public abstract boolean compareRanges(h_2 obj, g_2 range1, g_2 range2);

   public abstract CouponListQuery getState();

   public abstract void onMerged(g_2 currentRange, g_2 newRange);

   public abstract void onThreadBound(g_2 threadWaiter, Thread existingThread);
}
