/*
 * Builds and shows snackbars. make climbs the view tree to a host ViewGroup, inflates one of two
 * content layouts depending on whether the theme sets both snackbar style attributes, sets the
 * message and starts with duration -1. showWithTimeout adjusts that duration for accessibility and
 * then, under SnackbarManager's lock, either restarts the timer of the already current record, or
 * stores the request as the next record and then dismisses the current one or shows the next.
 */
package app.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import de.elvano.mgmobile.R;

public final class Snackbar
extends BaseSnackbar {
    /**
     * Index 0 is the button style and index 1 the text view style; when either resolves to -1,
     * make falls back to the design snackbar layout.
     */
    public static final int[] SNACKBAR_STYLE_ATTRS;
    public final AccessibilityManager accessibilityManager;

    static {
        int[] nArray = new int[]{R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
        SNACKBAR_STYLE_ATTRS = nArray;
    }

    public Snackbar(Context context, ViewGroup viewGroup, SnackbarContentLayout contentLayout, SnackbarContentLayout snackbarContentLayout) {
        super(context, viewGroup, contentLayout, snackbarContentLayout);
        this.accessibilityManager = (AccessibilityManager)viewGroup.getContext().getSystemService("accessibility");
    }

    public static Snackbar make(View view, CharSequence charSequence) {
        // Walk up to a CoordinatorLayout or the content frame, else keep the outermost FrameLayout seen.
        ViewGroup viewGroup = null;
        do {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (CoordinatorLayout)view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    viewGroup = (FrameLayout)view;
                    break;
                }
                // A plain FrameLayout is remembered but the walk goes on, so a higher match
                // replaces it; for example, a FrameLayout inside the content frame ends with the
                // content frame as host.
                viewGroup = (FrameLayout)view;
            }
            if (view != null) {
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof View) {
                    view = (View)viewParent;
                } else {
                    view = null;
                }
            }
        } while (view != null);
        if (viewGroup == null) {
            // Only reached when neither the view nor any of its ancestors is a CoordinatorLayout
            // or FrameLayout.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = viewGroup.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        TypedArray typedArray = context.obtainStyledAttributes(SNACKBAR_STYLE_ATTRS);
        int n = typedArray.getResourceId(0, -1);
        int n2 = typedArray.getResourceId(1, -1);
        typedArray.recycle();
        SnackbarContentLayout contentLayout = n != -1 && n2 != -1 ? (SnackbarContentLayout)layoutInflater.inflate(R.layout.mtrl_layout_snackbar_include, viewGroup, false) : (SnackbarContentLayout)layoutInflater.inflate(R.layout.design_layout_snackbar_include, viewGroup, false);
        // The same inflated layout is passed as both content arguments.
        Snackbar snackbar = new Snackbar(context, viewGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout)snackbar.view.getChildAt(0)).getMessageView().setText(charSequence);
        // -1 is the short length: if it reaches SnackbarManager.scheduleTimeout unchanged it
        // becomes 1500 ms.
        snackbar.duration = -1;
        return snackbar;
    }

    public final void showWithTimeout() {
        int n;
        SnackbarManager snackbarManager = SnackbarManager.getInstance();
        int n2 = this.duration;
        if (n2 == -2) {
            n2 = -2;
        } else {
            n = Build.VERSION.SDK_INT;
            AccessibilityManager accessibilityManager = this.accessibilityManager;
            // -2 (indefinite) passes through untouched. On API 29 and above the accessibility
            // timeout setting may change the duration.
            n2 = n >= 29 ? accessibilityManager.getRecommendedTimeoutMillis(n2, AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT) : n2;
        }
        SnackbarContent snackbarContent = this.managerCallback;
        synchronized (snackbarManager.lock) {
            SnackbarRecord snackbarRecord;
            if (snackbarManager.isCurrent(snackbarContent)) {
                snackbarRecord = snackbarManager.current;
                snackbarRecord.duration = n2;
                // Removing messages with the record as token cancels its pending timeout before a
                // new one is scheduled with the new duration.
                snackbarManager.handler.removeCallbacksAndMessages(snackbarRecord);
                snackbarManager.scheduleTimeout(snackbarManager.current);
                return;
            }
            snackbarRecord = snackbarManager.next;
            // Showing the snackbar that is already waiting as next only updates its duration, so
            // it is not queued twice.
            if (snackbarRecord != null && snackbarContent != null && snackbarRecord.callback.get() == snackbarContent) {
                snackbarManager.next.duration = n2;
            } else {
                snackbarManager.next = new SnackbarRecord(n2, snackbarContent);
            }
            snackbarRecord = snackbarManager.current;
            // If the current record's content still exists, it is sent dismiss code 4 and the new
            // record waits in next; otherwise current is cleared and next is shown at once.
            if (snackbarRecord != null && snackbarManager.dismissRecord(snackbarRecord, 4)) {
                return;
            }
            snackbarManager.current = null;
            snackbarManager.showNext();
            return;
        }
    }
}
