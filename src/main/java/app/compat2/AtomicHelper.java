package app.compat2;

import util.future.AbstractFuture;
import util.future.Listener;
import util.future.Waiter;

/**
 * The atomic updates of a future's fields: compare-and-set of its listeners, value and waiters,
 * and the writes of a waiter's next node and thread.
 */
public abstract class AtomicHelper {

    public abstract boolean compareNumbers(AbstractFuture future, Listener expect, Listener update);

    public abstract boolean compareValues(AbstractFuture future, Object expect, Object update);

    public abstract boolean compareRanges(AbstractFuture future, Waiter expect, Waiter update);

    public abstract void onMerged(Waiter waiter, Waiter next);

    public abstract void onThreadBound(Waiter waiter, Thread thread);
}
