/*
 * Detaches a view from its parent, or, when remove is false, only sets it GONE and keeps it in the
 * hierarchy.
 */
package app.speeddial;

import android.view.View;
import android.view.ViewGroup;

public final class ViewRemoveRunnable implements Runnable {
    public final View view;
    public final boolean remove;

    public ViewRemoveRunnable(View view, boolean remove) {
        this.remove = remove;
        this.view = view;
    }

    @Override
    public final void run() {
        if (remove) {
            // The parent is cast to ViewGroup, and a null parent, meaning the view is already
            // detached, is skipped.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
