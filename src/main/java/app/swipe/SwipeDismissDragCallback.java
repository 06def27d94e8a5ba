/*
 * Drag callback that lets a view be swiped sideways and then either settled back or dismissed,
 * working against a SwipeDismissBehavior. Capture records the pointer and the starting left edge.
 * Dragging fades the view by distance and clamps it horizontally while pinning it vertically.
 * Release decides from velocity or distance where the view settles, and drag state changes pause
 * or restore the snackbar timeout.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import app.compat2.ViewDragCallback;
import app.core2.DismissRunnable;
import app.snackbar.BaseSnackbar;
import app.snackbar.SnackbarManager;

import com.google.android.material.behavior.SwipeDismissBehavior;

import geo.query.DismissCallback;

import java.util.WeakHashMap;

import viewcompat.LayoutDirectionUtils;
import viewcompat.SearchFragmentBindingBase;
import viewcompat.ViewPostUtils;

public final class SwipeDismissDragCallback extends ViewDragCallback {
    public final SwipeDismissBehavior swipeBehavior;
    /**
     * -1 means no pointer owns the drag; onViewReleased resets it so any pointer may capture the
     * view next.
     */
    public int activePointer = -1;
    public int originalLeft;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        int i = this.activePointer;
        // Capture is refused while a different pointer owns the drag, and otherwise depends on the
        // behavior's w check.
        return (i == -1 || i == pointerId) && this.swipeBehavior.w(child);
    }

    @Override
    public final void onViewCaptured(View child, int activePointerId) {
        this.activePointer = activePointerId;
        this.originalLeft = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
            // The behavior's d flag is true only for the duration of the
            // requestDisallowInterceptTouchEvent call.
            swipeDismissBehavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.d = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        DismissCallback dismissCallback = this.swipeBehavior.b;
        if (dismissCallback != null) {
            // State 0 restores a paused snackbar timeout and states 1 and 2 pause it; nothing
            // happens without a dismiss callback.
            if (state == 0) {
                SnackbarManager.getInstance().restoreTimeoutIfPaused(((BaseSnackbar) dismissCallback.snackbar).managerCallback);
                return;
            }
            if (state == 1 || state == 2) {
                SnackbarManager.getInstance().pauseTimeout(((BaseSnackbar) dismissCallback.snackbar).managerCallback);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top) {
        int width = child.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        float f = width * swipeDismissBehavior.g;
        float width2 = child.getWidth() * swipeDismissBehavior.h;
        // Alpha is 1 up to width*g of travel and 0 from width*h, linear between; with width 200, g
        // 0.1 and h 0.6 the bounds are 20 and 120, so 70 px of travel gives 0.5.
        float abs = Math.abs(left - this.originalLeft);
        if (abs <= f) {
            child.setAlpha(1.0f);
        } else if (abs >= width2) {
            child.setAlpha(0.0f);
        } else {
            float f2 = (abs - f) / (width2 - f);
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - f2), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        this.activePointer = -1;
        int width2 = child.getWidth();
        boolean z2 = true;
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        int targetLeft;
        settle:
        {
            // With horizontal velocity the behavior's e decides: 2 always dismisses, 0 dismisses
            // on positive velocity (negative for layout direction 1), 1 the reverse, and any other
            // value settles back.
            if (xvel != 0.0f) {
                WeakHashMap weakHashMap = SearchFragmentBindingBase.tagMap;
                boolean isRtl = LayoutDirectionUtils.getLayoutDirection(child) == 1;
                int i = swipeDismissBehavior.e;
                boolean shouldDismiss;
                if (i == 2) {
                    shouldDismiss = true;
                } else if (i == 0) {
                    shouldDismiss = isRtl ? xvel < 0.0f : xvel > 0.0f;
                } else if (i == 1) {
                    shouldDismiss = isRtl ? xvel > 0.0f : xvel < 0.0f;
                } else {
                    shouldDismiss = false;
                }
                if (!shouldDismiss) {
                    targetLeft = this.originalLeft;
                    z2 = false;
                    break settle;
                }
            } else {
                // With no velocity, dismissal needs travel of at least round(width*f); for width
                // 200 and f 0.5 the threshold is 100, so 80 px of travel settles back.
                int dx = child.getLeft() - this.originalLeft;
                int threshold = Math.round(child.getWidth() * swipeDismissBehavior.f);
                if (Math.abs(dx) < threshold) {
                    targetLeft = this.originalLeft;
                    z2 = false;
                    break settle;
                }
            }
            // A dismissed view moves one full width away: left for negative velocity, otherwise
            // toward the side it currently sits on relative to originalLeft.
            if (!(xvel < 0.0f)) {
                int left = child.getLeft();
                int originalLeft = this.originalLeft;
                if (left >= originalLeft) {
                    targetLeft = originalLeft + width2;
                } else {
                    targetLeft = this.originalLeft - width2;
                }
            } else {
                targetLeft = this.originalLeft - width2;
            }
        }
        // When a.q accepts the target, a DismissRunnable carrying the dismiss flag is posted for
        // the next animation frame; otherwise a dismissal calls onDismiss right away and a
        // settle-back does nothing more.
        if (swipeDismissBehavior.a.q(targetLeft, child.getTop())) {
            DismissRunnable dismissRunnable = new DismissRunnable(swipeDismissBehavior, child, z2);
            WeakHashMap weakHashMap2 = SearchFragmentBindingBase.tagMap;
            ViewPostUtils.postOnAnimation(child, dismissRunnable);
        } else if (z2) {
            DismissCallback dismissCallback = swipeDismissBehavior.b;
            if (dismissCallback != null) {
                dismissCallback.onDismiss(child);
            }
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        int width;
        int width2;
        WeakHashMap weakHashMap = SearchFragmentBindingBase.tagMap;
        boolean z = LayoutDirectionUtils.getLayoutDirection(child) == 1;
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        int i = swipeDismissBehavior.e;
        // Horizontal range by e: 0 allows originalLeft to originalLeft+width, mirrored to
        // originalLeft-width to originalLeft for layout direction 1; 1 is the opposite; any other
        // value allows both sides. For example originalLeft 0, width 300, e 0 and left -50 return
        // 0.
        if (i != 0) {
            if (i == 1) {
                if (z) {
                    width2 = this.originalLeft;
                    width = child.getWidth() + width2;
                } else {
                    width = this.originalLeft;
                    width2 = width - child.getWidth();
                }
            } else {
                width = this.originalLeft + child.getWidth();
                width2 = this.originalLeft - child.getWidth();
            }
        } else if (z) {
            width = this.originalLeft;
            width2 = width - child.getWidth();
        } else {
            width2 = this.originalLeft;
            width = child.getWidth() + width2;
        }
        return Math.min(Math.max(width2, left), width);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Vertical movement is blocked by always returning the current top.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }
}
