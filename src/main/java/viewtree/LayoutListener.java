package viewtree;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import holder.ViewBag;

/**
 * Layout listener of a list screen; {@code kind} names the screen: 1 the booking summary, whose
 * divider under the budget shows while the list is scrolled away from its top.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Object fragment;
    public final RecyclerView recyclerView;
    public final Object views;
    public final int kind;

    public LayoutListener(Object fragment, RecyclerView recyclerView, Object views, int kind) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.views = views;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        View divider = ((ViewBag) views).divider;
        divider.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
    }
}
