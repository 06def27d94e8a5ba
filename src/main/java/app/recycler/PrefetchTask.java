/*
 * A mutable slot that GapWorker fills for one position, sorts, runs and then resets for reuse.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Represents a prefetch request.
 */
public final class PrefetchTask {
  /**
   * Set when the position's paired value is within the view's velocity; such tasks run without a
   * deadline.
   */
  public boolean isFirst;
  public int prefetchDistance;
  public int prefetchCount;
  public RecyclerView recyclerView;
  public int prefetchPosition;

  public PrefetchTask() {}
}
