/*
 * Swaps a future's listeners, value and waiters fields through field updaters supplied by the
 * caller. Each compare method retries compareAndSet for as long as the field still holds the
 * expected reference. It returns true once a swap succeeds and false only after it sees a
 * different value. The waiter's next and thread fields are set with lazySet, an ordered write.
 */
package util.future;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.compat2.AtomicHelper;

public final class ReflectionAtomicHelper extends AtomicHelper {

  /**
   * Each updater must target the field its role names: waiter thread, waiter next, future waiters,
   * listeners and value, taken in that order by the constructor. A mismatched updater would write
   * the wrong field.
   */
  public final AtomicReferenceFieldUpdater waiterThreadUpdater;
  public final AtomicReferenceFieldUpdater waiterNextUpdater;
  public final AtomicReferenceFieldUpdater waitersUpdater;
  public final AtomicReferenceFieldUpdater listenersUpdater;
  public final AtomicReferenceFieldUpdater valueUpdater;

  public ReflectionAtomicHelper(
      AtomicReferenceFieldUpdater waiterThreadUpdater,
      AtomicReferenceFieldUpdater waiterNextUpdater,
      AtomicReferenceFieldUpdater waitersUpdater,
      AtomicReferenceFieldUpdater listenersUpdater,
      AtomicReferenceFieldUpdater valueUpdater) {
    this.waiterThreadUpdater = waiterThreadUpdater;
    this.waiterNextUpdater = waiterNextUpdater;
    this.waitersUpdater = waitersUpdater;
    this.listenersUpdater = listenersUpdater;
    this.valueUpdater = valueUpdater;
  }

  @Override
  public boolean compareNumbers(AbstractFuture future, Listener expect, Listener update) {
    do {
      if (listenersUpdater.compareAndSet(future, expect, update)) {
        return true;
      }
    } while (listenersUpdater.get(future) == expect);
    return false;
  }

  @Override
  public boolean compareValues(AbstractFuture future, Object expect, Object update) {
    do {
      if (valueUpdater.compareAndSet(future, expect, update)) {
        return true;
      }
    } while (valueUpdater.get(future) == expect);
    return false;
  }

  @Override
  public boolean compareRanges(AbstractFuture future, Waiter expect, Waiter update) {
    do {
      if (waitersUpdater.compareAndSet(future, expect, update)) {
        return true;
      }
    } while (waitersUpdater.get(future) == expect);
    return false;
  }

  @Override
  public void onMerged(Waiter waiter, Waiter next) {
    waiterNextUpdater.lazySet(waiter, next);
  }

  @Override
  public void onThreadBound(Waiter waiter, Thread thread) {
    waiterThreadUpdater.lazySet(waiter, thread);
  }
}
