/*
 * Performs the same swaps as a compare-and-set, checking and writing each field of the future
 * while holding the future's monitor. Waiter fields get plain writes to volatile fields.
 */
package util.future;

import app.compat2.AtomicHelper;

public final class SynchronizedAtomicHelper extends AtomicHelper {

  public SynchronizedAtomicHelper() {}

  @Override
  public boolean compareNumbers(AbstractFuture future, Listener expect, Listener update) {
    // Holding the future's monitor makes the check and the write one step for any code that also
    // locks the future. The comparison is by reference.
    synchronized (future) {
      if (future.listeners == expect) {
        future.listeners = update;
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean compareValues(AbstractFuture future, Object expect, Object update) {
    synchronized (future) {
      if (future.value == expect) {
        future.value = update;
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean compareRanges(AbstractFuture future, Waiter expect, Waiter update) {
    synchronized (future) {
      if (future.waiters == expect) {
        future.waiters = update;
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public void onMerged(Waiter waiter, Waiter next) {
    waiter.next = next;
  }

  @Override
  public void onThreadBound(Waiter waiter, Thread thread) {
    waiter.thread = thread;
  }

  /**
   * The int is ignored, so this constructor behaves like the no-argument one.
   */
  public SynchronizedAtomicHelper(int marker) {}
}
