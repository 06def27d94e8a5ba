/*
 * Runs RecyclerView prefetch work in the gap between frames. addPosition stores each view's scroll
 * delta and, for an attached view, posts this runnable unless a run is already pending. run then
 * takes the latest drawing time of the visible views plus one frame interval as a deadline and
 * calls prefetch. prefetch fills reusable PrefetchTask objects from each visible view's registry,
 * sorts them, binds each position through prefetchPositionWithDeadline, and descends into nested
 * RecyclerViews held by the resulting holders.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Prefetches RecyclerView items ahead of the next frame.
 */
public final class GapWorker implements Runnable {

  public static final ThreadLocal threadLocalInstance = new ThreadLocal();

  /**
   * The loop after the sort stops at the first task whose recyclerView is null, so any filled task
   * sorted after an empty one would be skipped.
   */
  public static final sorting.TaggedComparator taskComparator = new sorting.TaggedComparator(2);

  public long frameIntervalNanos;
  /**
   * Zero when no run is pending. addPosition posts only while it is zero, and run resets it in
   * finally, so at most one post is outstanding.
   */
  public long postTimeNanos;
  public ArrayList recyclerViews;
  /**
   * A pool reused across runs: tasks are reset after use, not removed.
   */
  public ArrayList prefetchTasks;

  @Override
  public void run() {
    try {
      tracing.TraceSection.begin("RV Prefetch");

      ArrayList views = this.recyclerViews;
      if (!views.isEmpty()) {
        int totalTaskCount = views.size();
        long nextFrameNs = 0L;
        for (int i = 0; i < totalTaskCount; i++) {
          RecyclerView rv = (RecyclerView) views.get(i);
          if (rv.getWindowVisibility() == View.VISIBLE) {
            long size = rv.getDrawingTime();
            nextFrameNs = Math.max(size, nextFrameNs);
          }
        }
        // If no view is visible, nextFrameNs stays 0 and nothing is prefetched.
        if (nextFrameNs != 0L) {
          long limit = frameIntervalNanos;
          // getDrawingTime is in milliseconds. For example, 1000 ms with a 16,666,667 ns interval
          // gives a deadline of 1,016,666,667 ns.
          long deadlineNs = TimeUnit.MILLISECONDS.toNanos(nextFrameNs) + limit;
          prefetch(deadlineNs);
        }
      }
    } finally {
      // Sits in finally so that a thrown exception still lets addPosition post the next run.
      postTimeNanos = 0L;
      tracing.TraceSection.end();
    }
  }

  public void prefetch(long deadlineNs) {
    ArrayList rvs = this.recyclerViews;
    int totalTaskCount = rvs.size();
    // The first pass only counts positions, so the pool is sized once before the second pass fills
    // it.
    int totalTaskIndex = 0;
    for (int i = 0; i < totalTaskCount; i++) {
      RecyclerView rv = (RecyclerView) rvs.get(i);
      if (rv.getWindowVisibility() == View.VISIBLE) {
        prefetching.PrefetchRegistry prefetchRegistry = rv.T0;
        prefetchRegistry.collectPositions(rv, false);
        totalTaskIndex += prefetchRegistry.count;
      }
    }
    ArrayList tasks = this.prefetchTasks;
    tasks.ensureCapacity(totalTaskIndex);
    int totalTaskCheck = 0;
    for (int i = 0; i < totalTaskCount; i++) {
      RecyclerView view = (RecyclerView) rvs.get(i);
      if (view.getWindowVisibility() == View.VISIBLE) {
        prefetching.PrefetchRegistry prefetchRegistry = view.T0;
        int absDx = Math.abs(prefetchRegistry.dx);
        int viewVelocity = absDx + Math.abs(prefetchRegistry.dy);
        // positions is a flat array of pairs: the even slot holds the adapter position and the odd
        // slot holds a value compared against velocity, so count pairs take count*2 entries.
        for (int t = 0; t < prefetchRegistry.count * 2; t += 2) {
          PrefetchTask prefetchTask;
          if (totalTaskCheck >= tasks.size()) {
            prefetchTask = new PrefetchTask();
            tasks.add(prefetchTask);
          } else prefetchTask = (PrefetchTask) tasks.get(totalTaskCheck);
          int[] prefetchLastItems = (int[]) prefetchRegistry.positions;
          int l = prefetchLastItems[t + 1];
          // A task is urgent when its value is at most |dx|+|dy|. For example, dx=-30 and dy=10
          // give 40, so a value of 25 is marked isFirst and 60 is not.
          prefetchTask.isFirst = l <= viewVelocity;
          prefetchTask.prefetchDistance = viewVelocity;
          prefetchTask.prefetchCount = l;
          prefetchTask.recyclerView = view;
          prefetchTask.prefetchPosition = prefetchLastItems[t];
          totalTaskCheck++;
        }
      }
    }

    Collections.sort(tasks, taskComparator);
    int totalTasks = 0;
    while (totalTasks < tasks.size()) {
      PrefetchTask task = (PrefetchTask) tasks.get(totalTasks);
      if (task.recyclerView == null) break;
      long nanoInterval = deadlineNs;
      if (task.isFirst) {
        // Urgent tasks ignore the deadline.
        nanoInterval = Long.MAX_VALUE;
      }
      RecyclerViewHolder holder = prefetchPositionWithDeadline(task.recyclerView, task.prefetchPosition, nanoInterval);
      if (holder != null
          && holder.nestedRecyclerView != null
          && holder.isBound()
          && !holder.isInvalid()) {
        RecyclerView view = (RecyclerView) holder.nestedRecyclerView.get();
        if (view != null) {
          // When t0 is set and f.h() is nonzero, ends the nested view's animations, returns its
          // attached and scrap views to its recycler, and then clears the scrap and the cache.
          if (view.t0 && view.f.h() != 0) {
            ItemAnimator itemAnimator = view.C0;
            if (itemAnimator != null) {
              itemAnimator.endAnimations();
            }
            ItemLayoutManager layoutManager = view.d0;
            ViewRecycler recycler = view.c;
            if (layoutManager != null) {
              layoutManager.recycleAttachedViews(recycler);
              view.d0.recycleScrapViews(recycler);
            }
            recycler.attachedScrap.clear();
            recycler.clearCache();
          }
          prefetching.PrefetchRegistry prefetchRegistry = view.T0;
          // Passing true collects the nested view's positions. This runs only when the outer
          // holder is bound, valid and holds a nested view.
          prefetchRegistry.collectPositions(view, true);
          if (prefetchRegistry.count != 0) {
            try {
              tracing.TraceSection.begin("RV Nested Prefetch");
              LayoutState state = view.U0;
              ItemAdapter adapter = view.m;
              // Resets the nested layout state to a plain, non-animated step with the adapter's
              // current item count before binding.
              state.layoutStep = 1;
              state.itemCount = adapter.getItemCount();
              state.inPreLayout = false;
              state.runSimpleAnimations = false;
              state.runPredictiveAnimations = false;
              for (int l = 0; l < prefetchRegistry.count * 2; l += 2) {
                prefetchPositionWithDeadline(view, ((int[]) prefetchRegistry.positions)[l], deadlineNs);
              }
            } finally {
              tracing.TraceSection.end();
            }
          }
        }
      }
      // Resetting drops the RecyclerView reference and frees the task for reuse in the next run.
      task.isFirst = false;
      task.prefetchDistance = 0;
      task.prefetchCount = 0;
      task.recyclerView = null;
      task.prefetchPosition = 0;
      totalTasks++;
    }
  }

  /**
   * Returns null without fetching when a valid holder for the position is already attached.
   * Otherwise it fetches a holder within the deadline, recycles it if it is bound and valid or
   * else returns it to the pool, and returns it either way.
   */
  public static RecyclerViewHolder prefetchPositionWithDeadline(
          RecyclerView view, final int position, long deadlineNs) {
    int childCount = view.f.h();
    for (int i = 0; i < childCount; i++) {
      RecyclerViewHolder holder = RecyclerView.M(view.f.g(i));
      if (holder.position == position
          && !holder.isInvalid()) {
        // A valid holder for this position is already attached.
        return null;
      }
    }
    ViewRecycler recycler = view.c;
    try {
      // T() and U(false) bracket the fetch; U sits in finally, so it runs even when the fetch
      // throws.
      view.T();
      final RecyclerViewHolder
          holder = recycler.getHolderForPosition(position, deadlineNs);
      if (holder != null) {
        if (holder.isBound() && !holder.isInvalid()) {
          recycler.recycleView(holder.itemView);
        } else {
          // Put it back in the recycler pool.
          recycler.addToPool(holder, false);
        }
      }
      return holder;
    } finally {
      view.U(false);
    }
  }

  /**
   * dx and dy are stored on the view's registry even when the view is detached; only an attached
   * view can trigger a post.
   */
  public void addPosition(RecyclerView view, int dx, int dy) {
    if (view.isAttachedToWindow()) {

      // When n1 is set, posting a view that is not in recyclerViews throws IllegalStateException.
      if (RecyclerView.n1 && !this.recyclerViews.contains(view)) throw new IllegalStateException("attempting to post unregistered view!");
      if (this.postTimeNanos == 0L) {
        this.postTimeNanos = view.getNanoTime();
        view.post(this);
      }
    }

    prefetching.PrefetchRegistry registry = view.T0;
    registry.dx = dx;
    registry.dy = dy;
  }
}
